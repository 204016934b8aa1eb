/*
 * Keeps a fileset's header list and flags, stored as one serialized record in the owner's
 * FileCache, and on construction decides whether the owner reads its raw manifest or its store.
 * load reads the stored record, compares its version with the raw manifest's, and may discard the
 * store and rebuild the headers from the manifest. save and saveTo write the record back.
 */
package analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

class ManifestRecord {
    /**
     * FileHeader objects in file order; reset() replaces the Vector.
     */
    Vector entries;

    long version;

    /**
     * Serialized first and mirrored into the descriptor's ready flag by the owner.
     */
    boolean complete;

    boolean saved;

    /**
     * Set from the owner's version during load; -1 after reset.
     */
    long rawVersion;

    final LocalFileset owner;

    ManifestRecord(LocalFileset owner) {

        super();
        this.owner = owner;
        // reset() must come first so that load has an empty entries Vector to fill.
        reset();
        load();
    }

    private void readEntries(DataInputStream in) throws IOException {

        // The record layout is a boolean, a long, an int count and that many FileHeaders, the same
        // order serialize writes.
        this.complete = in.readBoolean();
        this.version = in.readLong();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            this.entries.addElement(new FileHeader(in));
        }
    }

    private void writeRecord(FileCache store, boolean modify)
            throws BadInputException {

        byte[] b = null;

        try {
            b = serialize();
        } catch (IOException ioe) {
            throw new BadInputException(ioe.getMessage());
        }

        // With modify set and at least one record present, the bytes overwrite record number
        // getRecordCount(), the one readFromStore reads.
        if (modify && (store.getRecordCount() > 0)) {
            store.write(store.getRecordCount(), b, 0, b.length);
        } else {
            store.read(b, 0, b.length);
        }
        this.saved = true;
    }

    private void updateFlags(boolean useRaw, boolean rebuild) {

        // readFileContent chooses loose files over the store by the raw manifest's active flag.
        this.owner.needsRebuild = rebuild;

        if (this.owner.rawManifest != null) {
            this.owner.rawManifest.setActive(useRaw);
        }
    }

    private void readRecord(byte[] b) throws IOException {

        // An empty or missing record is an error, which load handles by resetting.
        if ((b == null) || (b.length <= 0)) {
            throw new WrappedException("error while reading record");
        }

        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));

        try {
            readEntries(in);
        } finally {
            in.close();
        }
    }

    private void load() {

        try {

            FileCache store = this.owner.openReadStore();

            try {
                this.rawVersion = this.owner.getVersion();

                // Cleared before reading so that only readFromStore's decision can request a
                // rebuild.
                this.owner.needsRebuild = false;

                readFromStore(store);

                this.entries.trimToSize();

                this.saved = true;
            } finally {
                store.close();
            }

            // The store is discarded and recreated, then filled from the raw manifest.
            if (this.owner.needsRebuild) {

                if (this.owner.store != null) {
                    this.owner.store.close();
                }

                FileCache.remove(this.owner.storeName);

                store = this.owner.openReadStore();

                // Rebuild the record from the raw manifest.
                loadFromStore(store);
            }
        } catch (WrappedException we) {
            // Any read failure leaves an empty, complete record with version -1.
            reset();
        } catch (IOException e) {
            reset();
        }

    }

    private void loadFromStore(FileCache store) {

        try {

            // Builds the entries from the raw manifest and writes the record.

            if ((this.owner.rawManifest != null) && (this.rawVersion > 0)) {

                // Offset stays 0 for every header, and indexes start at 1: the first manifest
                // entry gets index 1.
                this.entries.removeAllElements();

                int offset = 0;

                for (int i = 0, j = 1; i < this.owner.rawManifest.count; i++, j++) {

                    // An empty display name falls back to the file name.
                    String name = this.owner.rawManifest.displayNames[i]
                            .equals("") ? this.owner.rawManifest.fileNames[i]
                            : this.owner.rawManifest.displayNames[i];

                    this.entries.addElement(new FileHeader(name, j, offset, this.owner.rawManifest.sizes[i]));
                }

                // The rebuilt record starts incomplete and takes the raw manifest's version.
                this.complete = false;
                this.version = this.rawVersion;

                writeRecord(store, false);

                // The descriptor is locked only when a rebuild actually wrote a record.
                this.owner.descriptor.setLocked(true);
            }
        } catch (BadInputException bie) {
            if (SdkConfig2.enableNavigation) {
                Log2.log(bie.getMessage(), 16384L, (byte) 1);
            }

            // On write failure the header list is dropped by reset().
            reset();
        }
    }

    private void readFromStore(FileCache store) throws IOException {

        int count = store.getRecordCount();
        if (count < 0) {
            throw new WrappedException("error while reading record");
        }

        if (count > 0) {
            readRecord(store.readRecord(count));
        }

        // With a raw manifest, zero records or a version mismatch in one record rebuilds; for
        // example rawVersion 5 against stored 5 uses loose files without rebuild. With more than
        // one record, rawVersion greater or equal rebuilds, lower uses the store.
        if (hasRawManifest() && (this.rawVersion > 0)) {
            if (count == 0) {
                // use manifest and rebuild
                updateFlags(true, true);
            } else if (count == 1) {
                if (this.rawVersion != this.version) {
                    // use manifest and rebuild
                    updateFlags(true, true);
                } else {
                    updateFlags(true, false);
                }
            } else if (count > 1) {
                if (this.rawVersion >= this.version) {
                    updateFlags(true, true);
                } else {
                    updateFlags(false, false);
                }
            }
        } else {

            // Without a raw manifest, at most one record resets the loaded values; either way the
            // store is used and no rebuild is asked for.
            if (count <= 1) {
                reset();
            }

            updateFlags(false, false);
        }
    }

    private boolean hasRawManifest() {

        return this.owner.rawManifest != null;
    }

    final void reset() {

        // Version -1 and rawVersion -1 mark the record as empty.
        this.complete = true;
        this.version = -1;
        this.entries = new Vector();
        this.rawVersion = -1;
    }

    private byte[] serialize() throws IOException {

        ByteArrayOutputStream bout = null;
        DataOutputStream dout = null;

        try {

            bout = new ByteArrayOutputStream();
            dout = new DataOutputStream(bout);

            dout.writeBoolean(this.complete);
            dout.writeLong(this.version);
            dout.writeInt(this.entries.size());

            Enumeration headers = this.entries.elements();

            while (headers.hasMoreElements()) {
                ((FileHeader) headers.nextElement()).writeTo(dout);
            }

            return bout.toByteArray();

        } finally {

            if (dout != null) {
                try {
                    dout.close();
                } catch (IOException ex) {
                }
            }
            if (bout != null) {
                try {
                    bout.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * Opens the store read-write and replaces the existing record; store errors become
     * BadInputException.
     */
    void save() throws BadInputException {
        try {
            FileCache store = this.owner.openStore(true);
            try {
                writeRecord(store, true);
            } finally {
                store.close();
            }
        } catch (WrappedException we) {
            throw new BadInputException(we.getMessage());
        }
    }

    /**
     * Writes into a store the caller opened and will close.
     */
    void saveTo(FileCache store) throws BadInputException {
        writeRecord(store, false);
    }
}
