/*
 * Contract for a reader of a request's response: it holds the name, error, callbacks and the raw
 * data or stream, and exposes the status, retry count and error code. BYTE_MASK, 0xFF, is the
 * usual mask for reading a byte as an unsigned value from 0 to 255.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.io.InputStream;
import java.util.Vector;

public interface ResponseReader
{
  int BYTE_MASK = 0xFF;

  void reset();

  void setError(NBException error);

  void setName(String value);

  void setRequest(RequestHandler4 task);

  void setCallback(RequestResult2 result);

  int getIntAt(int index);

  int indexOfName(String value);

  Vector getItems();

  void addError(NBException error);

  void addCallback(RequestResult2 putAllReference);

  boolean cancelRequest(RequestHandler4 handler);

  void onFinish();

  ResultStore getConnection();

  byte[] getData();

  int getStatus();

  int getRetryCount();

  int getErrorCode();

  void markActivity();

  RequestConfig getParams();

  RequestParams5 getResponse();

  ConnectionFactory getEventListener();

  InputStream getInputStream();
}
