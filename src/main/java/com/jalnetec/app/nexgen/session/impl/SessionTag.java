package com.jalnetec.app.nexgen.session.impl;

/**
 * Marker interface with no members.
 */
public interface SessionTag {

}
