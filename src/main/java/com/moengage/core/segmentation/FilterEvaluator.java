/*
 * Decides whether one event matches one segmentation filter. The constructor reads the filter's
 * name, operator, data type, optional value and the negate and case_sensitive flags. evaluate then
 * checks that the named attribute exists in the event and dispatches by data type to the bool,
 * double, datetime or string check. Each lookup searches the JSON text under EVENT_ATTRS first,
 * then the objects in the timestamp array of EVENT_ATTRS_CUST, parsing that text again on every
 * call. Exceptions thrown during evaluation are logged and turned into false rather than passed to
 * the caller.
 */
package com.moengage.core.segmentation;

import android.text.format.DateUtils;
import android.text.format.Time;

import androidx.annotation.Nullable;

import com.moengage.core.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class has all logic needs to evaluate a filters.
 * */
public class FilterEvaluator {

    /**
     * Kept whole because between reads its upper bound, value1, from it later.
     */
    private JSONObject filter;
    private String dataType, operator, attributeName;
    /**
     * Whatever JSON type the filter's value holds: a string, number or boolean, or a JSONArray for
     * in; left null when the filter has no value key.
     */
    private Object value;
    /**
     * negate inverts most results but not all (see on, today and missing attributes);
     * caseSensitive defaults to false, in which case strings are lowercased on both sides before
     * comparing.
     */
    private boolean negate, caseSensitive;
    /**
     * Its EVENT_ATTRS and EVENT_ATTRS_CUST entries are read with getString and parsed again on
     * each lookup.
     */
    private JSONObject eventAttributes;

    public FilterEvaluator(JSONObject filter, JSONObject eventAttributes) {
        this.eventAttributes = eventAttributes;
        this.filter = filter;
        try {
            negate = this.filter.optBoolean("negate", false);
            caseSensitive = this.filter.optBoolean("case_sensitive", false);
            // The keys are read in order, so a missing data_type stops the block and leaves
            // operator, name and value null; negate and case_sensitive are already set by then.
            dataType = this.filter.getString("data_type");
            operator = this.filter.getString("operator");
            attributeName = this.filter.getString("name");
            if (this.filter.has("value")) value = this.filter.get("value");
        } catch (Exception e) {
            Logger.f("FilterEvaluatorFilterEvaluator() : ", e);
        }
    }

    public boolean evaluate() {
        try {
            // A filter that failed to parse in the constructor never matches.
            if (attributeName == null || operator == null || dataType == null) return false;

            // exists is the only operator where negate applies to a missing attribute: a negated
            // exists on an absent attribute gives true.
            if (operator.equals("exists")) {
                boolean isPresent = hasAttribute();
                if (negate) return !isPresent;
                else return isPresent;
            } else { //Operator should be other than exist.
                // Every other operator needs the attribute to be present first, so a negated
                // condition on a missing attribute is still false.
                if (hasAttribute()) {
                    // data_type must be one of these exact strings; any other falls out of the
                    // switch to the final false.
                    switch (dataType) {
                        case "bool":
                            return evaluateBoolean();
                        case "double":
                            return evaluateDouble();
                        case "datetime":
                            return evaluateDateTime();
                        case "string":
                            return isConditionSatisfiedString();
                    }
                } else return false; //Condition can't be satisfied if there is no such attribute.
            }
        } catch (Exception e) {
            Logger.f("FilterEvaluatorevaluate() : ", e);
        }
        return false;
    }


    /**
     * Handles contains, in, is, startsWith and endsWith, and negate flips each result. A value of
     * the wrong type makes a cast throw; the catch below then returns false.
     */
    private boolean isConditionSatisfiedString() {
        try {
            Object eventValObj = getAttributeValue();
            if (eventValObj == null || value == null) {
                return false;
            }

            if (operator.equals("contains")) {
                String filterVal = (String) value;
                if (!caseSensitive) filterVal = filterVal.toLowerCase();

                //For contains we can have an JSONArray or string value.
                if (eventValObj instanceof JSONArray) {
                    //Search for a val in the JSONArray.
                    JSONArray array = (JSONArray) eventValObj;
                    boolean isContains = false;
                    // For an array event value one matching element is enough, so filter "an"
                    // against ["Banana","kiwi"] is true on the first element.
                    for (int i = 0; i < array.length(); i++) {
                        String eventVal = array.getString(i);
                        if (!caseSensitive) eventVal = eventVal.toLowerCase();

                        // A substring test, not equality: filter "app" matches the element
                        // "pineapple".
                        if (eventVal.contains(filterVal)) {
                            isContains = true;
                            break;
                        }
                    }
                    if (negate) {
                        return !isContains;
                    } else return isContains;
                } else if (eventValObj instanceof String) {
                    String eventVal = (String) eventValObj;
                    if (!caseSensitive) {
                        eventVal = eventVal.toLowerCase();
                        filterVal = filterVal.toLowerCase();
                    }
                    boolean isContains = eventVal.contains(filterVal);

                    if (negate) {
                        return !isContains;
                    } else return isContains;
                }
                // Event values of other types, such as numbers, never match, and negate is not
                // applied to them.
                return false;

            } else if (operator.equals("in")) {
                //Filter value is a JSONArray.
                JSONArray filterArray = (JSONArray) value;
                // The cast just above throws when value is not a JSONArray, and the catch returns
                // false.
                if (filterArray == null) {
                    return false;
                } else if (eventValObj instanceof JSONArray) {
                    JSONArray eventValArray = (JSONArray) eventValObj;
                    boolean isIn = false;
                    // True when the two arrays share at least one element by whole-string
                    // equality; the outer break stops at the first hit. Example: filter
                    // ["red","blue"] and event ["Blue"] with case_sensitive false gives true.
                    for (int i = 0; i < filterArray.length(); i++) {
                        boolean isFound = false;
                        for (int j = 0; j < eventValArray.length(); j++) {
                            String eventVal = eventValArray.getString(j);
                            String filterVal = filterArray.getString(i);
                            if (!caseSensitive) {
                                eventVal = eventVal.toLowerCase();
                                filterVal = filterVal.toLowerCase();
                            }
                            if (eventVal.equals(filterVal)) {
                                isFound = true;
                                isIn = true;
                                break;
                            }
                        }
                        if (isFound) {
                            break;
                        }
                    }
                    if (negate) {
                        return !isIn;
                    } else return isIn;

                } else if (eventValObj instanceof String) {
                    //Event attribute is String.
                    String eventVal = (String) eventValObj;
                    if (!caseSensitive) {
                        eventVal = eventVal.toLowerCase();
                    }
                    boolean isIn = false;
                    // A single string is in when it equals any filter element: filter ["a","b"]
                    // and event "B" match unless case_sensitive is true.
                    for (int i = 0; i < filterArray.length(); i++) {
                        String filterVal = filterArray.getString(i);

                        if (!caseSensitive) {
                            filterVal = filterVal.toLowerCase();
                        }
                        if (filterVal.equals(eventVal)) {
                            isIn = true;
                            break;
                        }
                    }

                    if (negate) {
                        return !isIn;
                    } else return isIn;
                }
                return false;

            } else if (!(eventValObj instanceof String) || !(value instanceof String)) {
                return false;
            }


            String eventVal = (String) eventValObj;
            String filterVal = (String) value;

            if (!caseSensitive) {
                eventVal = eventVal.toLowerCase();
                filterVal = filterVal.toLowerCase();
            }

            if (eventVal != null && filterVal != null) {
                // An operator not listed here falls out of the switch to the final false, whatever
                // negate is.
                switch (this.operator) {
                    case "is":
                        // Compares whole strings: "Paris" against "paris" is true only when
                        // case_sensitive is false.
                        if (eventVal.equals(filterVal)) {
                            if (negate) {
                                return !true;
                            } else return true;
                        } else {
                            if (negate) {
                                return !false;
                            } else return false;
                        }
                    case "startsWith":
                        // Prefix test: event "newsletter" matches filter "news".
                        if (eventVal.startsWith(filterVal)) {
                            if (negate) return !true;
                            return true;
                        } else {
                            if (negate) return !false;
                            return false;
                        }
                    case "endsWith":
                        // Suffix test: event "report.pdf" matches filter ".pdf".
                        if (eventVal.endsWith(filterVal)) {
                            if (negate) return !true;
                            return true;
                        } else {
                            if (negate) return !false;
                            return false;
                        }
                }
            } else return false;

        } catch (Exception e) {
            Logger.f("FilterEvaluatorisConditionSatisfiedString() : ", e);
        }
        return false;
    }

    /**
     * This method will check if the event attributes contain the attribute named in the filter.
     * */
    private boolean hasAttribute() throws JSONException {
        //Check in normal event attributes.
        if (eventAttributes.has("EVENT_ATTRS")) {
            // Malformed EVENT_ATTRS text throws JSONException out of this method; evaluate catches
            // it and returns false.
            String eventAttrsString = eventAttributes.getString("EVENT_ATTRS");
            JSONObject attributes = new JSONObject(eventAttrsString);
            if (attributes.has(attributeName)) return true;
        }

        //Now check if event attributes have this if not then check in cust attributes.
        if (eventAttributes.has("EVENT_ATTRS_CUST")) {
            try {
                String eventAttrsString = eventAttributes.getString("EVENT_ATTRS_CUST");
                JSONObject attributes = new JSONObject(eventAttrsString);
                // Custom attributes are a list of objects under timestamp, and any object that
                // holds the name counts.
                if (attributes.has("timestamp")) {
                    JSONArray array = attributes.getJSONArray("timestamp");
                    if (array == null) return false;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject attrsJSONObj = array.getJSONObject(i);
                        if (attrsJSONObj.has(attributeName)) {
                            return true;
                        }
                    }
                } else {
                    // Without a timestamp array the search ends here with false.
                    return false;
                }
            } catch (Exception e) {
                // Unlike the EVENT_ATTRS block, parse errors here are swallowed and mean the
                // attribute is absent.
                Logger.f("FilterEvaluatorcheckIfAttributesHasAttribute() : ", e);
                return false;
            }

        }
        return false;
    }


    /**
     * Compares an event value in epoch milliseconds with filter text parsed as
     * yyyy-MM-dd'T'HH:mm:ss in the device's default time zone.
     */
    private boolean evaluateDateTime() throws JSONException, ParseException {
        Object eventValObj = getAttributeValue();
        if (eventValObj == null) {
            return false;
        }

        // today needs no filter value; every other operator gives false without one.
        if (value == null && !operator.equals("today")) {
            return false;
        }

        SimpleDateFormat dateFormat =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

        // Stays 0 only when there is no value, which only today gets past the check above.
        long filterVal = 0;
        if (value != null) {
            // A non-string value throws ClassCastException and bad text throws ParseException;
            // both reach evaluate's catch and give false.
            filterVal = dateFormat.parse((String) this.value).getTime();
        }
        // The event value must unbox as a Long; any other type makes this cast throw, and evaluate
        // returns false.
        long eventVal = (long) eventValObj;
        Time eventTime;
        Time filterTime;
        switch (operator) {
            // on matches the same calendar day, comparing year, month and day of month in the
            // device's time zone; negate is not applied.
            case "on":
                int filterYear, filterDay, filterMonth;
                filterTime = new Time();
                filterTime.set(filterVal);

                filterYear = filterTime.year;
                filterMonth = filterTime.month;
                filterDay = filterTime.monthDay;

                eventTime = new Time();
                eventTime.set(eventVal);

                if (filterYear == eventTime.year && filterMonth == eventTime.month && filterDay == eventTime.monthDay) {
                    return true;
                } else {
                    return false;
                }
            case "today":
                // True when the event falls on the current day; negate is not applied.
                return DateUtils.isToday(eventVal);

            case "before":
                // Strict: an event at exactly the filter instant is not before it, so the result
                // is negate.
                if (filterVal > eventVal) {
                    return !negate;
                } else return negate;
            case "after":
                if (eventVal > filterVal) {
                    return !negate;
                } else return negate;
            case "between":
                // between takes its upper bound from value1 and is half-open: an event exactly at
                // value matches, one exactly at value1 does not.
                if (!filter.has("value1")) {
                    return false;
                }
                long filterVal1 = dateFormat.parse(filter.getString("value1")).getTime();
                boolean isMatched = false;
                if (eventVal >= filterVal && eventVal < filterVal1) {
                    isMatched = true;
                } else isMatched = false;

                if (negate) return !isMatched;
                else return isMatched;
        }
        // Any other operator gives false.
        return false;
    }

    /**
     * Evaluate Boolean.
     *
     * @return True if condition is satisfied false otherwise.
     */
    private boolean evaluateBoolean() throws JSONException {
        // Both sides must be real booleans; the string "true" in the event or filter makes a cast
        // throw, and evaluate returns false.
        Object eventValObj = getAttributeValue();
        if (eventValObj == null || value == null) {
            return false;
        }

        boolean eventVal = (boolean) eventValObj;
        boolean filterVal = (boolean) value;
        // is is the only supported operator; any other gives false even when negated.
        switch (this.operator) {
            case "is":
                if (eventVal == filterVal) {
                    if (negate) {
                        return !true;
                    } else return true;
                } else {
                    if (negate) {
                        return !false;
                    } else return false;
                }
            default:
                return false;
        }
    }


    /**
     * Numbers are read through toString and parseDouble, so a numeric string such as "42" works as
     * well as a number.
     */
    private boolean evaluateDouble() throws JSONException {
        Object eventValObj = getAttributeValue();
        if (eventValObj == null) {
            return false;
        }
        if (operator.equals("in")) {
            // in needs a JSONArray filter value; anything else gives false.
            if (!(value instanceof JSONArray)) {
                return false;
            }

            JSONArray filterVal = (JSONArray) value;
            //Check if event attribute is an array.
            if (eventValObj instanceof JSONArray) {
                JSONArray eventValArray = (JSONArray) eventValObj;
                boolean isIn = false;
                //Loop over filter array.
                for (int i = 0; i < filterVal.length(); i++) {
                    boolean isFound = false;
                    //Loop over event data array.
                    for (int j = 0; j < eventValArray.length(); j++) {
                        // getDouble converts each element; a non-numeric one throws, and evaluate
                        // returns false.
                        double eventValDouble = eventValArray.getDouble(j);
                        double filterValDouble = filterVal.getDouble(i);

                        // Exact equality, so 5 and 5.0 match, while values that differ only by
                        // rounding do not.
                        if (eventValDouble == filterValDouble) {
                            isFound = true;
                            isIn = true;
                            break;
                        }
                    }
                    if (isFound) {
                        break;
                    }
                }

                if (negate) {
                    return !isIn;
                } else return isIn;
            } else {
                //Single event value, compare it with each filter value.

                double eventVal = Double.parseDouble(eventValObj.toString());
                boolean isIn = false;
                // A single event value is in when it equals any filter element: 7 against [3,7,9]
                // is true.
                for (int i = 0; i < filterVal.length(); i++) {
                    double filterValDouble = filterVal.getDouble(i);
                    if (eventVal == filterValDouble) {
                        isIn = true;
                        break;
                    }
                }

                if (negate) {
                    return !isIn;
                } else return isIn;
            }

        }

        double eventVal = Double.parseDouble(eventValObj.toString());
        // If the filter had no value, value.toString throws NullPointerException, which evaluate
        // turns into false.
        double filterVal = Double.parseDouble(value.toString());
        switch (this.operator) {
            case "is":
                if (eventVal == filterVal) {
                    if (negate) {
                        return !true;
                    } else return true;
                } else {
                    if (negate) {
                        return !false;
                    } else return false;
                }
            case "greaterThan":
                // Strict: equal values are not greater, so they yield negate.
                if (eventVal > filterVal) {
                    return !negate;
                } else {
                    return negate;
                }
            case "lessThan":
                if (eventVal < filterVal) {
                    return !negate;
                } else {
                    return negate;
                }
            case "between":
                if (!filter.has("value1")) {
                    return false;
                }
                // value1 is read as a double; the range includes value and excludes value1, so
                // with value 10 and value1 20, 10 matches and 20 does not.
                double filterVal1 = filter.getDouble("value1");
                boolean isMatched = false;
                if (eventVal >= filterVal && eventVal < filterVal1) {
                    isMatched = true;
                } else isMatched = false;

                if (negate) return !isMatched;
                else return isMatched;
        }
        // Any other operator gives false.
        return false;
    }

    @Nullable
    private Object getAttributeValue() throws JSONException {
        //Check in normal event attributes.
        if (eventAttributes.has("EVENT_ATTRS")) {
            String eventAttrsString = eventAttributes.getString("EVENT_ATTRS");
            JSONObject attributes = new JSONObject(eventAttrsString);
            // EVENT_ATTRS wins over EVENT_ATTRS_CUST when both hold the name; a JSON null stored
            // under it comes back as JSONObject.NULL, not null.
            if (attributes.has(attributeName)) {
                return attributes.get(attributeName);
            }
        }

        //Now check if event attributes have this if not then check in cust attributes.
        if (eventAttributes.has("EVENT_ATTRS_CUST")) {
            String eventAttrsString = eventAttributes.getString("EVENT_ATTRS_CUST");
            JSONObject attributes = new JSONObject(eventAttrsString);
            // Unlike hasAttribute, a missing timestamp array throws here; evaluate calls this only
            // after hasAttribute has found the name.
            JSONArray array = attributes.getJSONArray("timestamp");
            for (int i = 0; i < array.length(); i++) {
                JSONObject attrsJSONObj = array.getJSONObject(i);
                // The earliest object in the list that holds the name supplies the value.
                if (attrsJSONObj.has(attributeName)) {
                    return attrsJSONObj.get(attributeName);
                }
            }
        }
        // Null means the name is in neither place.
        return null;
    }


}
