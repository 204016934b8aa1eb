package com.evridor.navigation.widget.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The avatar's heading between two GPS fixes turns the short way round and stays in [0, 360). */
public class AngleLinearInterpolatorTest {

    @Test
    public void headingTurnsTheShortWayAcrossNorthAndStopsAtTheEnd() {
        AngleLinearInterpolator heading = new AngleLinearInterpolator();
        heading.set(1000, 350, 30);
        assertEquals(0, heading.getCurrentValue(250), 1e-9);
        assertEquals(10, heading.getCurrentValue(500), 1e-9);
        assertEquals(30, heading.getCurrentValue(5000), 1e-9);

        heading.set(1000, 10, 330);
        assertEquals(350, heading.getCurrentValue(500), 1e-9);
    }
}
