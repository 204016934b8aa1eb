/*
 * Holds the last screen position and type passed to show or update, so refresh and the pre-draw
 * listener can reuse them.
 */
package com.jalnetec.app.nexgen.map;

class IncidentPosition 
{
    final TrafficIncidentBubbleView owner;
    int                             type;
    float                           x;
    float                           y;
    
    
    IncidentPosition(TrafficIncidentBubbleView owner)
    {
        this.owner = owner;
    }
}
