package com.evridor.common.data;

public abstract class SegmentAttribute {
}
