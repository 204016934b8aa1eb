package analytics;

/**
 * Holds per-view display flags and references to overlays, styles, incident and route for one
 * view.
 */
public class ViewState
{
  private boolean expanded;
  private boolean selected;
  private boolean visible;
  private boolean highlighted;
  private boolean pinned;
  private boolean alerted;
  private boolean stale;

  private Incident incident;
  private TrafficSegment primaryOverlay;
  private TrafficSegment secondaryOverlay;
  private UnitsInfo primaryStyle;
  private UnitsInfo secondaryStyle;
  private SearchResultInfo route;
  private long timestamp;

  /**
   * The session argument is not used; all flags start false, references start null and the
   * timestamp starts at 0.
   */
  public ViewState(NavigationSession nav)
  {
  }

  /**
   * Drops only the overlays and the incident; styles, route, flags and timestamp are kept.
   */
  public void clearReferences()
  {
    primaryOverlay = null;
    secondaryOverlay = null;
    incident = null;
  }

  public long getTimestamp()
  {
    return timestamp;
  }

  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }

  public void setRoute(SearchResultInfo route)
  {
    this.route = route;
  }

  public void setPrimaryOverlay(TrafficSegment primaryOverlay)
  {
    this.primaryOverlay = primaryOverlay;
  }

  public void setPrimaryStyle(UnitsInfo primaryStyle)
  {
    this.primaryStyle = primaryStyle;
  }

  /**
   * Copies every flag except expanded, plus route and timestamp. Expanded, overlays, styles and
   * incident keep this instance's values. The route object is shared, not duplicated.
   */
  public void copyFrom(ViewState view)
  {
    alerted = view.alerted;
    selected = view.selected;
    visible = view.visible;
    highlighted = view.highlighted;
    pinned = view.pinned;
    stale = view.stale;
    route = view.route;
    timestamp = view.timestamp;
  }

  public void setIncident(Incident incident)
  {
    this.incident = incident;
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public void setSecondaryOverlay(TrafficSegment secondaryOverlay)
  {
    this.secondaryOverlay = secondaryOverlay;
  }

  public void setSecondaryStyle(UnitsInfo secondaryStyle)
  {
    this.secondaryStyle = secondaryStyle;
  }

  public void setExpanded(boolean expanded)
  {
    this.expanded = expanded;
  }

  public boolean isVisible()
  {
    return visible;
  }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }

  public boolean isExpanded()
  {
    return expanded;
  }

  public void setHighlighted(boolean highlighted)
  {
    this.highlighted = highlighted;
  }

  public boolean isSelected()
  {
    return selected;
  }

  public void setPinned(boolean pinned)
  {
    this.pinned = pinned;
  }

  public boolean isHighlighted()
  {
    return highlighted;
  }

  public void setAlerted(boolean alerted)
  {
    this.alerted = alerted;
  }

  public boolean isPinned()
  {
    return pinned;
  }

  public void setStale(boolean stale)
  {
    this.stale = stale;
  }

  public boolean isAlerted()
  {
    return alerted;
  }

  public boolean isStale()
  {
    return stale;
  }

  public Incident getIncident()
  {
    return incident;
  }

  public TrafficSegment getPrimaryOverlay()
  {
    return primaryOverlay;
  }

  public TrafficSegment getSecondaryOverlay()
  {
    return secondaryOverlay;
  }

  public UnitsInfo getPrimaryStyle()
  {
    return primaryStyle;
  }

  public UnitsInfo getSecondaryStyle()
  {
    return secondaryStyle;
  }

  public SearchResultInfo getRoute()
  {
    return route;
  }
}
