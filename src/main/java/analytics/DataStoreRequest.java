/*
 * Builds and handles a "datastore" request in one of three modes: store, retrieve or delete. The
 * id-based constructor picks retrieve or delete, and the blob-based one picks store with an
 * expiry. populateQuery writes one data-elem per blob or id, then the action name and the expiry.
 * onResult reads the completion code and the data-elem children back into items. The start, error
 * and completion hooks forward to the DataListener with the DataStoreRequest2 context, clear that
 * context's state, then call the superclass; onProgress only forwards and delegates.
 */
package analytics;

import com.jalnetec.core.NBException;

public class DataStoreRequest extends BaseRequest {
    String[] ids;
    private byte mode = 0;
    private static final byte MODE_STORE=1;
    private static final byte MODE_RETRIEVE=2;
    private static final byte MODE_DELETE=3;
    private DataStoreRequest2 context;
    private DataListener callback;
    long expireMinutes;
    NamedBlob[] items;
    
    /**
     * When retrieve is false the request deletes the given ids. items stays null until a retrieve
     * reply fills it.
     */
    DataStoreRequest(String[] ids,DataStoreRequest2 context,DataListener callback,boolean retrieve) {
        this.ids=ids;
        mode=retrieve?MODE_RETRIEVE:MODE_DELETE;
        this.context=context;
        this.callback=callback;
        
    }
    
    /**
     * ids stays null in store mode, so writeElements and onResult take their counts from items.
     * expireMinutes is sent as expire-time-min.
     */
    DataStoreRequest(NamedBlob[] blobs,long expireMinutes,DataStoreRequest2 context,DataListener callback) {
        this.items=blobs;
        this.expireMinutes=expireMinutes;
        mode=MODE_STORE;
        this.context=context;
        this.callback=callback;
        
    }

    private void writeElements(WrappedNode node) {
        // Store mode counts items and the other modes count ids, because the array for the other
        // mode is null. For example, 3 blobs give 3 data-elem children, each with data and size.
        int count=mode==MODE_STORE?items.length:ids.length;
        for(int ix=0;ix<count;ix+=1) {
            WrappedNode elemNode=new WrappedNode("data-elem",node);
            if(mode==MODE_STORE) {
                elemNode.putData("data",items[ix].getData());
                // size is the blob's byte length, so a 512-byte blob gives size 512.
                IntAttributes.putIntAttribute(elemNode,"size",items[ix].getData().length);
            }
            else {
                XmlUtils.putString(elemNode,"id",ids[ix]);
            }
        }
    }
    
    @Override
    protected String requestName() {
        return "datastore";
    }

    @Override
    public void onStarted(RequestHandler4 handler) {
        callback.onRequestCancelled(context);
        context.clearState();
        super.onStarted(handler);
    }

    @Override
    public void onProgress(RequestHandler4 handler,int i) {
        callback.onRequestProgress(i,context);
        super.onProgress(handler,i);
    }

    @Override
    public void onError(RequestHandler4 handler,NBException nbe) {
        callback.onRequestError(nbe,context);
        context.clearState();
        super.onError(handler,nbe);
    }

    @Override
    public void onResult(RequestHandler4 handler,XmlNode xmlNode) {
        try {
            // A completion-code of 1 counts as failure and is reported as an NBException whose
            // code depends on whether the mode is store.
            int completionCode=(int)NumericXmlUtils.getLong(xmlNode,"completion-code");
            if(completionCode==1) {
                callback.onRequestError(new NBException(mode==MODE_STORE?70:71),context);
                context.clearState();
            }
            else {
                // ix pairs the reply's data-elem children, in order, with the request's items or
                // ids. More children than the array holds raise ArrayIndexOutOfBoundsException,
                // which the catch below reports as an internal error.
                int ix=0;
                java.util.Enumeration elems=xmlNode.getChildren("data-elem");
                if(mode==MODE_RETRIEVE) {
                    // Retrieve allocates a fresh array sized to ids, so if the reply has fewer
                    // elements the trailing slots stay null.
                    items=new NamedBlob[ids.length];
                }
                while(elems.hasMoreElements()) {
                    XmlNode elem=(XmlNode)elems.nextElement();
                    if(mode==MODE_STORE) {
                        // Store mode keeps the caller's blobs and only sets each one's name from
                        // the id in the matching reply element.
                        items[ix].setName(XmlUtils.getString(elem,"id"));
                    }
                    else if(mode==MODE_RETRIEVE) {
                        items[ix]=new NamedBlob(elem.getData("data"));
                    }
                    ix+=1;
                }
                if(mode==MODE_STORE) {
                    callback.onSuccess(new ValueHolder(items),context);
                }
                else if(mode==MODE_RETRIEVE) {
                    callback.onError(new ValueHolder(items),context);
                }
                else {
                    callback.onProgress(new ValueHolder(ids),context);
                }
                // The state is cleared before the completion callback, so the listener already
                // sees a reset context.
                context.clearState();
                callback.onRequestComplete(context);
            }
        }
        catch(Exception e) {
            // Any exception while parsing, including an index overflow, is logged and reported as
            // NBException.InternalError, and the state is cleared as in the failure branch.
            DataStoreRequest2.logger.error("Exception while processing datastore reply "+e.getMessage());
            callback.onRequestError(NBException.InternalError,context);
            context.clearState();
        }
    }

    @Override
    public void populateQuery(WrappedNode node) {
        writeElements(node);
        // The element list is written before the action and expiry fields. Retrieve and delete
        // send an expiry of 0, and only store sends expireMinutes.
        switch(mode) {
            case MODE_STORE:
                XmlUtils.putString(node,"saved-data-action","store");
                NumericXmlUtils.putLong(node,"expire-time-min",expireMinutes);
                break;
            case MODE_RETRIEVE:
                XmlUtils.putString(node,"saved-data-action","retrieve");
                NumericXmlUtils.putLong(node,"expire-time-min",0L);
                break;
            case MODE_DELETE:
                XmlUtils.putString(node,"saved-data-action","delete");
                NumericXmlUtils.putLong(node,"expire-time-min",0L);
                break;
            default:
        }
    }

    @Override
    public void onCompleted(RequestHandler4 handler) {
        callback.onRequestTimedOut(context);
        context.clearState();
        super.onCompleted(handler);
    }

}
