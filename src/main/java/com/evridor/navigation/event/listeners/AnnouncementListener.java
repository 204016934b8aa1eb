package com.evridor.navigation.event.listeners;

import com.evridor.navigation.data.AnnouncementInformation;

/**
 * Navigation announcement listener interface. The instance which implements
 * this interface can make announcement given the announcement information.
 * while {@link AnnouncementInformation} may contain an announcement
 * against different audio formats, only one of those audio formats will be
 * used or supported at a time. Note: an application should support at least
 * one of the announced audio formats, otherwise the announcement may not take
 * place for all maneuvers.
 */
public interface AnnouncementListener {
    
    /**
     * Make an announcement against the given announcement information.
     * @param audioInformation the announcement infomation.
     */
    public void announce(AnnouncementInformation audioInformation);
}
