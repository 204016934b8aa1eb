/*
 * Holds display and announcement flags plus incident, overlay, style and route references for a
 * navigation view, behind plain accessors. The arrival accessors have no fields of their own:
 * arrival pending, announced and notified read and write the turn, prepare and continue flags, so
 * each pair is a single value. copyFrom and clearReferences each touch only some of the fields.
 */
package analytics;

public class ViewState
{
  private boolean expanded;
  private boolean selected;
  private boolean visible;
  private boolean highlighted;
  private boolean pinned;
  private boolean alerted;
  private boolean stale;
  // Announcement stages already played for the current maneuver; at the destination maneuver
  // they are the arrival steps (the turn stage played: arrival pending).
  private boolean continuePlayed;
  private boolean preparePlayed;
  private boolean turnPlayed;
  private boolean instructOnNext;
  private boolean enabled;

  /**
   * The incident and the two overlays are the references that clearReferences releases.
   */
  private Incident incident;
  private TrafficRegion primaryOverlay;
  private TrafficRegion secondaryOverlay;
  private UnitsInfo primaryStyle;
  private UnitsInfo secondaryStyle;
  private SearchResultInfo route;
  private long timestamp;

  /**
   * The session argument is not kept; every field starts at false, null or 0.
   */
  public ViewState(NavigationSession nav)
  {
  }

  /**
   * Drops the incident and both overlays; the styles, route, timestamp and all flags stay.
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

  public void setPrimaryOverlay(TrafficRegion primaryOverlay)
  {
    this.primaryOverlay = primaryOverlay;
  }

  public void setPrimaryStyle(UnitsInfo primaryStyle)
  {
    this.primaryStyle = primaryStyle;
  }

  /**
   * Copies every flag except expanded, plus the route reference and the timestamp; this object's
   * incident, overlays and styles stay unchanged.
   */
  public void copyFrom(ViewState view)
  {
    alerted = view.alerted;
    selected = view.selected;
    visible = view.visible;
    highlighted = view.highlighted;
    pinned = view.pinned;
    stale = view.stale;
    continuePlayed = view.continuePlayed;
    preparePlayed = view.preparePlayed;
    turnPlayed = view.turnPlayed;
    instructOnNext = view.instructOnNext;
    enabled = view.enabled;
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

  public void setSecondaryOverlay(TrafficRegion secondaryOverlay)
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

  public TrafficRegion getPrimaryOverlay()
  {
    return primaryOverlay;
  }

  public TrafficRegion getSecondaryOverlay()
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

  public void setContinuePlayed(boolean continuePlayed)
  {
    this.continuePlayed = continuePlayed;
  }

  public boolean isContinuePlayed()
  {
    return continuePlayed;
  }

  public void setPreparePlayed(boolean preparePlayed)
  {
    this.preparePlayed = preparePlayed;
  }

  public boolean isPreparePlayed()
  {
    return preparePlayed;
  }

  public void setTurnPlayed(boolean turnPlayed)
  {
    this.turnPlayed = turnPlayed;
  }

  public boolean isTurnPlayed()
  {
    return turnPlayed;
  }

  public void setInstructOnNext(boolean instructOnNext)
  {
    this.instructOnNext = instructOnNext;
  }

  public boolean isInstructOnNext()
  {
    return instructOnNext;
  }

  /**
   * Writes turnPlayed, so marking arrival as pending also marks the turn stage as played, and the
   * reverse.
   */
  public void setArrivalPending(boolean arrivalPending)
  {
    this.turnPlayed = arrivalPending;
  }

  public boolean isArrivalPending()
  {
    return turnPlayed;
  }

  /**
   * Writes preparePlayed, so isPreparePlayed reports the same value.
   */
  public void setArrivalAnnounced(boolean arrivalAnnounced)
  {
    this.preparePlayed = arrivalAnnounced;
  }

  public boolean isArrivalAnnounced()
  {
    return preparePlayed;
  }

  /**
   * Writes continuePlayed, so the arrival-notified and continue-played states are one flag.
   */
  public void setArrivalNotified(boolean arrivalNotified)
  {
    this.continuePlayed = arrivalNotified;
  }

  public boolean isArrivalNotified()
  {
    return continuePlayed;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public boolean isEnabled()
  {
    return enabled;
  }
}
