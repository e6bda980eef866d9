package com.fenrofen.utils;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * Draws a straight top edge with a circular cutout, the cradle, centered at interpolation plus
 * horizontalOffset and sized from fabDiameter plus a margin on each side.
 */
public class BottomAppBarTopEdgeTreatment extends EdgeTreatment implements Cloneable {
    private float fabCradleMargin;
    private float fabCornerRadius;
    private float cradleVerticalOffset;
    private float horizontalOffset;
    private float fabDiameter;

    public BottomAppBarTopEdgeTreatment(float fabMargin, float roundedCornerRadius, float cradleVerticalOffset) {
        this.fabCradleMargin = fabMargin;
        this.fabCornerRadius = roundedCornerRadius;
        setCradleVerticalOffset(cradleVerticalOffset);
        this.horizontalOffset = 0;
    }

    @Override
    public void getEdgePath(float length, float interpolation, float shadowMultiplier, @NonNull ShapePath shapePath) {
        float left, top, right, bottom;
        float startAngle, sweepAngle;
        // A diameter of 0 means there is no cradle, only a straight edge.
        if (this.fabDiameter == 0f) {
            shapePath.lineTo(length, 0f);
            return;
        }
        // For example, a margin of 8 and a diameter of 56 give a cradle size of 72 and a radius of
        // 36.
        float cradleSize = (this.fabCradleMargin * 2f) + this.fabDiameter;
        float cradleRadius = cradleSize / 2f;
        float roundedCornerRadius = this.fabCornerRadius * shadowMultiplier;
        float middle = interpolation + this.horizontalOffset;
        // When shadowMultiplier is 1 this is cradleVerticalOffset. As it falls toward 0 the offset
        // grows toward cradleRadius, which makes the cradle shallower until the check below draws
        // a flat edge.
        float verticalOffset = (this.cradleVerticalOffset * shadowMultiplier) + ((1f - shadowMultiplier) * cradleRadius);
        // Keeping verticalOffset below cradleRadius also keeps the square-root argument below
        // positive.
        if ((verticalOffset / cradleRadius) >= 1.0f) {
            //this case happens when there is no clearance between the FAB and the top edge of the bottom app bar.
            shapePath.lineTo(length, 0f);
            return;
        }
        float distanceBetweenCenterAndRoundedCorner = cradleRadius + roundedCornerRadius;
        float distanceBetweenVerticalOffsetAndCenter = verticalOffset + roundedCornerRadius;
        // Pythagoras with a hypotenuse of cradleRadius plus the corner radius and a vertical leg
        // of verticalOffset plus the corner radius. The result is the horizontal distance from the
        // cradle center to each corner arc.
        float distanceBetweenCornerAndCenter = (float) Math.sqrt((distanceBetweenCenterAndRoundedCorner * distanceBetweenCenterAndRoundedCorner - distanceBetweenVerticalOffsetAndCenter * distanceBetweenVerticalOffsetAndCenter));
        float leftIntersection = middle - distanceBetweenCornerAndCenter;
        float rightIntersection = middle + distanceBetweenCornerAndCenter;
        // The angle bisects the two tangent lines from the circle's center to the left corner and right corner
        // of the FAB.
        // Calculate the angle of the tangent line with the FAB by getting the angle of the triangle formed by the
        // vertical line drawn from the center of the circle
        //  and intersect point of the tangent line and circle.
        // the tan of this angle is distance between cornerAndCenter/distanceBetweenVerticalOffsetAndCenter

        float rightAngleOffset = (float) Math.toDegrees(Math.atan(distanceBetweenCornerAndCenter / distanceBetweenVerticalOffsetAndCenter));
        // the flat angle is 90, subtracting from 90 the angle of the triangle leaves us with the angle of the
        // tangent line.
        float leftAngleOffset = 90f - rightAngleOffset;
        // Each segment continues from the current point, so the order must stay: line, left
        // corner, cradle, right corner, line.
        shapePath.lineTo(leftIntersection, 0f);

        float cornerRadiusX2 = roundedCornerRadius * 2.0f;

        shapePath.addArc(leftIntersection - roundedCornerRadius, 0f, leftIntersection + roundedCornerRadius, cornerRadiusX2, 270, rightAngleOffset);

        left = middle - cradleRadius;
        top = -cradleRadius - verticalOffset;
        right = middle + cradleRadius;
        bottom = cradleRadius - verticalOffset;
        startAngle = 180 - leftAngleOffset;
        // leftAngleOffset lies between 0 and 90, so this sweep is negative and the cradle arc runs
        // backward under the edge.
        sweepAngle = leftAngleOffset * 2.0f - 180f;
        shapePath.addArc(left, top, right, bottom, startAngle, sweepAngle);

        left = rightIntersection - roundedCornerRadius;
        top = 0f;
        right = rightIntersection + roundedCornerRadius;
        bottom = cornerRadiusX2;
        startAngle = 270f - rightAngleOffset;
        sweepAngle = rightAngleOffset;
        shapePath.addArc(left, top, right, bottom, startAngle, sweepAngle);

        shapePath.lineTo(length, 0f);
    }

    /**
     * Gets the FAB diameter, used to set the cradle size.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public float getFabDiameter() {
        return fabDiameter;
    }

    /**
     * Sets the FAB diameter, used to set the cradle size.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setFabDiameter(float diameter) {
        // 0 turns the cradle off.
        fabDiameter = diameter;
    }

    /**
     * Gets the horizontal offset added to the cradle's center.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public float getHorizontalOffset() {
        return horizontalOffset;
    }

    /**
     * Also called from the constructor, so a negative offset makes construction throw.
     */
    void setCradleVerticalOffset(@FloatRange(from = 0) float verticalOffset) {
        if (verticalOffset < 0) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = verticalOffset;
    }
}
