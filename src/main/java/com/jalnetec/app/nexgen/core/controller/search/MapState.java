/*
 * Screen states of the search map, each listing the panels shown while it is active. InitialState
 * shows none, and ResultDetailState and BubbleDetailState both show ResultDetail.
 */
package com.jalnetec.app.nexgen.core.controller.search;

enum MapState
{
  InitialState(new ViewType[0]), 
  MainViewState(new ViewType[] { ViewType.SearchBox, ViewType.MainPanel }), 
  ResultListState(new ViewType[] { ViewType.ResultList }), 
  ResultDetailState(new ViewType[] { ViewType.ResultDetail }), 
  NavState(new ViewType[] { ViewType.NavView }), 
  BubbleDetailState(new ViewType[] { ViewType.ResultDetail }), 
  TrafficDetailState(new ViewType[] { ViewType.TrafficDetail });

  private ViewType[] panels;

  private MapState(ViewType[] views)
  {
    this.panels = views;
  }

  public ViewType[] getPanels()
  {
    return this.panels;
  }
}
