package analytics;

import com.jalnetec.core.StateListener;

import java.util.Hashtable;

public class FileSetRequestHandler extends ContextualRequest implements
        StateListener {

    /** File Set. */
    private static ResultStore fileSets;
    /**
     * Shared by every instance and keyed by fileset name, so handles created by one handler are
     * visible to all others.
     */
    private static Hashtable cache = new Hashtable();
    /**
     * Only this instance registers for runtime state changes, so the shared cache is cleared
     * through it alone.
     */
    static FileSetRequestHandler instance = new FileSetRequestHandler();

    /** Current download request. */
    private RequestHandler currentTask;
    /** Whether the request is in progress. */
    private boolean requestInProgress = false;

    /** FileRequest listener. */
    private MapEventListener callback;
    private StreamSource source;

    /**
     * Handlers built with the public constructor do not register as state listeners.
     */
    private FileSetRequestHandler() {
        SdkRuntime.getInstance().addListener(this);
    }

    public FileSetRequestHandler(final MapEventListener _l, final StreamSource _s) {
        callback = _l;
        source = _s;
    }

    /**
     * @param _fileSets The file sets to set
     */
    private static void setFileSets(final ResultStore _fileSets) {
        fileSets = _fileSets;
    }

    /**
     * Load info for pre-defined file-sets from input
     * 
     * @param _specs
     *            Filesets
     */
    private void loadSpecs(final NamedPayload[] _specs) {
        for (int i = 0; i < _specs.length; i++) {
            NamedPayload spec = _specs[i];
            getOrCreateHandle(spec, true);
        }
    }

    /**
     * Get the download template library file sets, parsing them from the
     * source on first use.
     * 
     * @return The template library.
     */
    private ResultStore getFileSets() {
        // The parsed library is static, so the source is read at most once per process and dropped
        // afterwards.
        if (null == fileSets) {
            setFileSets(TemplateLibraryParser.parse(source.openStream()));
            source = null;
        }
        return fileSets;
    }

    /**
     * Retrieve the handle of a fileset. If the fileset has not been saved
     * before, its spec must carry a payload.
     * 
     * @param folderSpec
     *            Fileset name and optional payload.
     * @return The fileset handle.
     * @throws BadInputException
     *             The fileset is not saved and the spec has no payload.
     */
    @Override
    public ResourceStore requestFileSet(final NamedPayload folderSpec)
            throws BadInputException {
        // A handle is cached only when the spec has no payload, or when the name already had a
        // cache entry.
        LocalFileset handle = getOrCreateHandle(folderSpec,
                null == folderSpec.getPayload());

        /*
         * Not present yet and not saved from previous running of app => fail.
         */
        if (!handle.isSaved() && null == folderSpec.getPayload()) {
            throw new BadInputException("Fileset " + folderSpec.getName()
                    + " doesnot exist. ");
        }
        return handle;
    }

    /**
     * Get handle for a fileset.
     * 
     * @param folderSpec
     *            Name and optionally path
     * @return The saved file handle.
     */
    LocalFileset getOrCreateHandle(NamedPayload folderSpec,
            boolean cacheResult) {
        // A cached handle that is no longer saved is replaced by a new one built from this spec.
        LocalFileset handle = (LocalFileset) cache.get(folderSpec.getName());
        // Get cached object which was saved
        // from earlier, if there is one. Create new one if
        // cached object does not exist or was erased from earlier run.
        boolean existing = null != handle;
        if (null == handle || !handle.isSaved()) {
            handle = new LocalFileset(folderSpec, getFileSets());
            // Keeping an existing entry up to date means a stale handle is never left behind under
            // the same name.
            if (cacheResult || existing) {
                cache.put(folderSpec.getName(), handle);
            }
        }
        return handle;
    }

    /**
     * Reset this request.
     */
    void resetRequest() {
        requestInProgress = false;
    }

    @Override
    public void startRequest(final SegmentArrayHolder _query) {
        if (requestInProgress) {
            throw new IllegalStateException("Another request is in progress");
        }
        // Every spec is cached before the download starts so that refreshHandle can look it up by
        // name.
        NamedPayload[] specs = _query.getSegments();
        loadSpecs(specs);
        currentTask = new FilesetDownloadRequest(this.callback, specs, this);

        callback.onRequestStart(this);
        currentTask.start();
        // The flag is set only after start() returns, so an exception while starting leaves the
        // handler idle.
        requestInProgress = true;
    }

    /**
     * Updates a cached fileset from the given node and notifies the listener.
     * 
     * @param spec
     *            Node carrying the fileset name.
     */
    void refreshHandle(XmlNode spec) {
        String fileName = XmlUtils.getStringOrEmpty(spec, "name");
        // The name must already be cached, normally by loadSpecs in startRequest.
        LocalFileset handle = (LocalFileset) cache.get(fileName);
        // Move the current file to be version 0 and notify update listeners. Mark
        // it as disabled, before activating version 0 as updated.
        if (callback.acceptEvent(handle.getCurrentStore(), this)) {
            // Runs only when the listener accepts the current store. The new config is saved and
            // announced before the old store is disabled.
            handle.saveConfig(spec);
            callback.handleEvent(handle, this);
            handle.getCurrentStore().setEnabled(false);
        }
    }

    /**
     * 
     * @param _source The source to set.
     */
    public void setSource(final StreamSource _source) {
        source = _source;
    }

    @Override
    public void onStateChanged(final short state) {
        // State 2 empties the shared cache and state 1 is accepted without action. Any other value
        // throws.
        if (state == 2) {
            if (null != cache) {
                cache.clear();
            }
        } else if (state != 1) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Clears the in-progress flag.
     */
    void clearInProgress() {
        requestInProgress = false;
    }

    /**
     * Cancels a file request that is in progress.
     */
    @Override
    public void cancelRequest() {
        // The task is cancelled only if one exists, but the flag is cleared either way.
        if (requestInProgress && null != currentTask) {
            currentTask.cancel();
        }
        requestInProgress = false;

    }

    /**
     * Queries whether there is an in-progress request.
     * 
     * @return true if request is in progress
     */
    @Override
    public boolean isRequestInProgress() {
        return requestInProgress;
    }
}
