/*
 * Wraps a bitmap registered with the native map controller, tracked by an integer id that becomes
 * 0 once registration fails, detach runs or recycle runs.
 */
package com.evridor.map3d.internal.model;

import android.graphics.Bitmap;

import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.model.Texture;

public class TextureImpl implements Texture {
	private NativeMapController nativeMapController;
	private int id = this.hashCode();
	
	public TextureImpl(NativeMapController nativeMapController, Bitmap bitmap) {
		this.nativeMapController = nativeMapController;
		
		if (!this.nativeMapController.addTex(this, bitmap)) {
			id = 0;
		}
	}
	
	/**
	 * Clears the id without calling removeTex, so a later recycle skips native removal.
	 */
	public void detach() {
		this.id = 0;
	}
	
	public int getId() {
		return this.id;
	}
	
	@Override
	public boolean isRecycled() {
		return this.id == 0;
	}
	
	@Override
	public void recycle() {
		// Only a nonzero id reaches removeTex, so repeated recycles remove the texture once.
		if (this.id != 0) {
			this.nativeMapController.removeTex(this);
			this.id = 0;
		}
	}
}
