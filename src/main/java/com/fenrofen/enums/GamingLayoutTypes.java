package com.fenrofen.enums;

/** Row layout of a game list; the names are switch labels. */
public enum GamingLayoutTypes {
    HORIZONTAL_TITLE_ON_LEFT, HORIZONATAL_TITLE_ON_TOP, GRID_WITH_ICON, GRID_WITHOUT_ICON, VERTICAL
}
