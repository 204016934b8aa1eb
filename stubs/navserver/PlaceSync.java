/*
 * Stand-in for the navigation server (issue 14): the sync-places reply. Each place database of the
 * query gets its reply from the query's own fields: the server holds no places of its own, so it
 * sends none back; it takes the client's changes (a new generation when there were any) and gives
 * each added item a server id.
 */
package navserver;

import java.util.concurrent.atomic.AtomicLong;

final class PlaceSync {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private PlaceSync() {
    }

    static Element reply(Element q) {
        Element r = new Element("sync-places-reply");
        for (Element db : q.all("sync-places-db-query")) {
            long generation = db.number("last-sync-generation", 0);
            Element out = r.add(new Element("sync-places-db-reply").text("name", db.text("name"))
                    .uint("db-id", db.number("db-id", 0)).uint("count", 0)
                    .uint("new-sync-generation", db.children.isEmpty() ? generation : generation + 1));
            for (Element added : db.all("sync-add-item")) {
                out.add(new Element("sync-assign-item-id").text("local-id", added.text("id"))
                        .text("server-id", String.valueOf(NEXT_ID.getAndIncrement())));
            }
        }
        return r;
    }
}
