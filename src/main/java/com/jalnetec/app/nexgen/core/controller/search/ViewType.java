/*
 * Kinds of panel that MapState lists as shown in each screen state.
 */
package com.jalnetec.app.nexgen.core.controller.search;

public enum ViewType {
	SearchBox, MainPanel, ResultDetail, ResultList, ResultMap, NavView, Gallery, ImageSwitcher, TrafficDetail
}
