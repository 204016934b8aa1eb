package com.jalnetec.core;

/**
 * A request, under the name that some of its users give it (see {@link NBRequest}).
 */
public interface ResultInformation extends NBRequest {
}
