/*
 * Stand-in for the navigation server: the place databases (recents, favorites) that a
 * credential's clients sync. It keeps each database's places under server ids, with the
 * generation in which each last changed. A sync-places query applies the client's added,
 * modified and deleted items (a new generation when any changed), gives each added item a server
 * id, and sends back the places that changed after the client's last generation and that the
 * client did not send itself; sync-places-status answers each database's generation.
 */
package navserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

final class PlaceSync {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    /** A kept place: its sync item (id, modtime, the place) and the generation it changed in. */
    private static final class Item {
        final Element item;
        final long generation;

        Item(Element item, long generation) {
            this.item = item;
            this.generation = generation;
        }
    }

    /** One place database. */
    private static final class Db {
        final long id = NEXT_ID.getAndIncrement();
        long generation;
        final Map<Long, Item> places = new TreeMap<>();
    }

    private final Map<String, Db> dbs = new HashMap<>();

    private Db db(String name) {
        return dbs.computeIfAbsent(name, k -> new Db());
    }

    synchronized Element status(Element q) {
        Element r = new Element("sync-places-status-reply");
        for (Element s : q.all("sync-places-db-status-query")) {
            r.add(new Element("sync-places-db-status-reply").text("name", s.text("name"))
                    .uint("generation", db(s.text("name")).generation));
        }
        return r;
    }

    synchronized Element reply(Element q) {
        Element r = new Element("sync-places-reply");
        for (Element query : q.all("sync-places-db-query")) {
            Db db = db(query.text("name"));
            long next = db.generation + 1;
            Set<Long> sent = new HashSet<>();
            Element out = new Element("sync-places-db-reply");
            for (Element c : query.children) {
                if (c.name.equals("sync-add-item")) {
                    long id = NEXT_ID.getAndIncrement();
                    db.places.put(id, new Item(item(c, id), next));
                    out.add(new Element("sync-assign-item-id").text("local-id", c.text("id"))
                            .text("server-id", String.valueOf(id)));
                    sent.add(id);
                } else if (c.name.equals("sync-modify-item")) {
                    db.places.put(c.number("id", 0), new Item(item(c, c.number("id", 0)), next));
                    sent.add(c.number("id", 0));
                } else if (c.name.equals("sync-delete-item")) {
                    db.places.remove(c.number("id", 0));
                    sent.add(c.number("id", 0));
                }
            }
            long last = query.number("last-sync-generation", 0);
            if (!sent.isEmpty()) {
                db.generation = next;
            }
            for (Map.Entry<Long, Item> e : db.places.entrySet()) {
                if (e.getValue().generation > last && !sent.contains(e.getKey())) {
                    out.add(e.getValue().item);
                }
            }
            r.add(out.text("name", query.text("name")).uint("db-id", db.id).uint("count", db.places.size())
                    .uint("new-sync-generation", db.generation));
        }
        return r;
    }

    /** The item as the server sends it back: an add under its server id, with the client's place. */
    private static Element item(Element c, long id) {
        Element kept = new Element("sync-add-item").text("id", String.valueOf(id))
                .bytes("modtime", c.attributes.get("modtime"));
        kept.children.addAll(c.children);
        return kept;
    }
}
