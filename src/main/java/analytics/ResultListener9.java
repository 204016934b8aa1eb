/*
 * Callback that receives a metadata source reply together with its originating request.
 */
package analytics;

import com.jalnetec.core.NBListener;

public interface ResultListener9 extends NBListener
{
    public void onResult(MetadataSourceReply rs, NavRequestFactory request);

}
