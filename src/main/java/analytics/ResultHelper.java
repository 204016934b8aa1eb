/*
 * Converts event search XML into SessionHolder objects. parseEventResult reads one result, and
 * parseProxMatchContent applies it to every proxmatch-content child. Each result is tagged with a
 * ByteSet from buildMatchInfo holding the request's query and the match's position.
 */
package analytics;

import java.util.Enumeration;

public class ResultHelper
{
    public static ByteSet buildMatchInfo(ProxPoiRequest request, int index)
    {
        ByteSet matchInfo = new ByteSet();
        // The ByteSet pairs the query string built by the request with the match index. For
        // example, the third match of a reply gets end 2.
        matchInfo.setStart(request.buildQuery());
        matchInfo.setEnd(index);
        return matchInfo;
    }

    public static SessionHolder parseEventResult(XmlNode eventResult)
    {
        // 中文：把单条事件结果转换为 SessionHolder，携带事件内容、搜索过滤条件和相关搜索。
        SessionHolder result = new SessionHolder();

        XmlNode evtContent = XmlElementUtil.getChild(eventResult, "event-content");
        MapRequestParams config = EventXmlCodec.parseEventContent(evtContent);
        // event-content is assumed present; the config is always set, while the session and cache
        // below are optional.
        result.setConfig(config);

        if(XmlElementUtil.hasChild(eventResult, "search-filter")){
            XmlNode xKVList = XmlElementUtil.getChild(eventResult, "search-filter");
            KeyValueList kvList = new KeyValueList(xKVList);

            result.setSession(kvList);
        }

        Cache relatedSearch = ResultParser.parseRelatedSearch(eventResult);
        if(relatedSearch != null){
            // parseRelatedSearch returns only the last related-search element, so any earlier ones
            // are lost.
            result.setCache(relatedSearch);
        }

        return result;
    }

    public static void parseProxMatchContent(XmlNode root, PoiSearchResult result, ProxPoiRequest queryInfo)
    {
        // 中文：把 proxmatch-content 列表转成 SessionHolder 集合，并补上每条结果对应的请求上下文。
        if(XmlElementUtil.hasChild(root, "proxmatch-content")){
            int index = 0;
            // index counts proxmatch-content children from 0 in document order and is the position
            // written into each ByteSet.
            for(Enumeration xProxMatchContents = root.getChildren("proxmatch-content"); xProxMatchContents.hasMoreElements(); ++index){
                XmlNode xProxMatchContent = (XmlNode)xProxMatchContents.nextElement();
                SessionHolder eventResult = parseEventResult(xProxMatchContent);
                ByteSet matchInfo = buildMatchInfo(queryInfo, index);
                // The match info goes on the parsed config, not on the SessionHolder.
                eventResult.getConfig().setPayload(matchInfo);
                result.addProxMatch(eventResult);
            }
        }

    }


}
