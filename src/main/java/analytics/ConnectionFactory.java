package analytics;

import java.io.IOException;

/**
 * Defines an entity which knows how to open socket and http connections.
 *
 */
public interface ConnectionFactory {
    /**
     * Attempts to open a connection to the remote location defined
     * by the instance of the <code>RequestParams5</code> passed as
     * a parameter.
     *
     * @param  params RequestParams5 instance defining the location to connect to.
     * @return socket connection instance.
     * @exception IOException is thrown if there is a problem opening
     *                        the connection.
     */
    SocketConnection openSocket(RequestParams5 params) throws IOException;
    
    /**
     * Releases any local resources taken by this factory.
     *
     */
    void close();
    
    /**
     * Attempts to open an HTTP connection to the remote location defined
     * by the instance of the <code>RequestParams5</code> passed as
     * a parameter.
     *
     * @param  params RequestParams5 instance defining the location to connect to.
     * @return HTTP connection instance.
     * @exception IOException is thrown if there is a problem opening
     *                        the connection.
     */
    HttpConstants openHttp(RequestParams5 params) throws IOException;
}
