/*
 * Callback that receives a request's status, any exception, its progress percentage and its
 * response object.
 */
package com.evridor.connector.dispatch;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

public abstract interface IAppRequestListener {
	public abstract void onRequestStatusUpdate(NBRequest nbRequest,
			int requestStatus, NBException e, int percentage,
			Object nbResponseObject);
}
