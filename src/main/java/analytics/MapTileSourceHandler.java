package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;

/**
 * Written from MapLayerManager's calls: asks the server for the map tile sources
 * ("maptile-source") and hands every url-args template of the reply to the manager as a
 * MapSource layer; the request callbacks go on to the manager.
 */
class MapTileSourceHandler extends BaseRequest {

    private final MapLayerManager manager;

    MapTileSourceHandler(MapLayerManager manager) {
        this.manager = manager;
        queryOverride = true;
    }

    @Override
    protected String requestName() {
        return "maptile-source";
    }

    @Override
    public void populateQuery(WrappedNode parent) {
        parent.addChild(getCustomQuery());
    }

    @Override
    public WrappedNode getCustomQuery() {
        MapTileSourceQuery query = new MapTileSourceQuery();
        query.setScreenWidth(new Integer(SdkRuntime.getInstance().getIntSetting(28)));
        query.setScreenHeight(new Integer(SdkRuntime.getInstance().getIntSetting(29)));
        query.setScreenResolution(new Integer(SdkRuntime.getInstance().getIntSetting(30)));
        query.setWantExtendedMaps(SdkRuntime.getInstance().getBooleanSetting(31));
        query.setWantSharedMaps(SdkRuntime.getInstance().getBooleanSetting(38));
        query.setLanguage(SdkRuntime.getInstance().getLanguage());
        return query.toQueryNode();
    }

    @Override
    public void onStarted(RequestHandler4 request) {
        manager.onStarted(request);
    }

    @Override
    public void onProgress(RequestHandler4 request, int percent) {
        manager.onProgress(request, percent);
    }

    @Override
    public void onError(RequestHandler4 request, NBException error) {
        manager.onError(request, error);
    }

    @Override
    public void onCompleted(RequestHandler4 request) {
        manager.onCompleted(request);
    }

    /** Each url-args template of each tile source becomes one layer of its type. */
    @Override
    public void onResult(RequestHandler4 request, XmlNode reply) {
        MapTileSourceList list = MapTileSourceList.fromXml(reply);
        if (list != null) {
            Enumeration sources = list.getSources().elements();
            while (sources.hasMoreElements()) {
                MapTileSource tileSource = (MapTileSource) sources.nextElement();
                String url = tileSource.getUrl() != null ? tileSource.getUrl().getValue() : null;
                Enumeration args = tileSource.getUrlArgs().elements();
                while (args.hasMoreElements()) {
                    UrlArgsTemplate arg = (UrlArgsTemplate) args.nextElement();
                    String fullUrl = url != null ? url + arg.getTemplate() : arg.getTemplate();
                    manager.onLayerChanged(new MapSource(arg.getType(), fullUrl, "",
                            tileSource.getGenerator(), tileSource.getProjection()));
                }
            }
        }
        manager.onResult(request, reply);
    }
}
