package analytics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKContextListener;
import com.evridor.common.LTKException;
import com.evridor.common.LTKLooper;
import com.evridor.common.LTKNetworkListener;
import com.evridor.common.jni.NativeNBContext;
import com.evridor.common.jni.NetworkOptions;
import com.evridor.common.qa.QALogUploadListener;
import com.jalnetec.app.nexgen.AppConstants;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

import java.util.Vector;

/**
 * The core behind an LTKContext (its internal object). It builds the platform services
 * (ServiceProvider), the settings (DeviceInfoProvider, a ContentSource that SdkRuntime reads, among
 * others to choose the transport), the session manager and the native context, and holds the
 * locale, looper and listeners of the context. Many getters are the same value under the names
 * that their callers use.
 */
public class AndroidMapHost implements InternalContext {

    private static BitmapHolder bitmapHolder;

    private final Context appContext;
    private String credential;
    private final String carrier;
    private String locale;
    private String[] availableLocales;
    private LTKLooper looper;

    private final LocationServiceApi platform;
    private final DebugConfigurable settings;
    private NavSessionManager sessionManager;
    private NativeNBContext nativeContext;
    private final Handler handler;
    private Handler navHandler;
    private final Vector distanceUnitListeners = new Vector();
    private LTKNetworkListener networkListener;
    private NetworkStatusListener networkWatcher;
    private NetworkStatusListener connectivityListener;

    // Read and written by ListenerRegistry, LingerTimer, ConnectivityListener and ErrorNotifyTask.
    boolean listenersEnabled;
    final ListenerRegistry registry;
    final LingerTimer lingerTimer;
    final LocationServiceApi mapView;
    ContextAware currentView;
    int networkState;
    LTKContextListener listener;
    LTKException pendingError;

    public AndroidMapHost(Context context, float dpi, String credential, String carrier,
            String pushMessageGuid, String deviceUniqueId, String locale) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.credential = credential;
        this.carrier = carrier;
        this.locale = locale;
        this.availableLocales = new String[] {locale};
        this.handler = new Handler(Looper.getMainLooper());
        this.registry = new ListenerRegistry(this);
        this.lingerTimer = new LingerTimer(this);
        this.listenersEnabled = true;

        platform = new ServiceProvider(appContext);
        mapView = platform;
        settings = new DeviceInfoProvider(appContext, credential, deviceUniqueId);
        try {
            NavSessionManager manager = new NavSessionManager();
            SdkRuntime.initialize(platform, settings, manager);
            sessionManager = manager;
            // Kept in fields: NetworkStatusMonitor holds its listeners weakly.
            connectivityListener = new ConnectivityListener(this);
            SdkRuntime.getInstance().getStorage().addListener(connectivityListener);
            watchNetwork();
        } catch (RuntimeException e) {
            postError(new NBException(LTKException.INTERNAL_ERROR));
        }
        // The map engine needs a native context; without the native libraries the pure-Java
        // services still run and getNativeContextId() reads 0.
        try {
            nativeContext = new NativeNBContext();
            // bandwidth 0: not measured yet
            if (!nativeContext.create(new NetworkOptions(), 0f, deviceUniqueId)) {
                postError(new NBException(LTKException.LTK_ERROR_9002));
            }
            ((DeviceInfoProvider) settings).contextHandle = nativeContext.getNativeContext();
            // With analytics on, the events go to the native analytics engine (setting 53), made from this context
            settings.putValue("53", String.valueOf(AppConstants.analyticsEnabled));
        } catch (LinkageError e) {
            nativeContext = null;
        }
    }

    private void watchNetwork() {
        networkWatcher = new NetworkStatusListener() {
            private boolean open = true;

            @Override
            public void onConnectivityChanged() {
                TileSourceProvider source = platform.getTileSourceProvider();
                LayerTuple wifi = source.getLayer(TileSourceProvider.TYPE_DEFAULT);
                LayerTuple mobile = source.getLayer(TileSourceProvider.TYPE_NONE);
                boolean now = (wifi != null && wifi.isActive()) || (mobile != null && mobile.isActive());
                LTKNetworkListener l = networkListener;
                if (now != open && l != null) {
                    if (now) {
                        l.networkOpen();
                    } else {
                        l.networkClose();
                    }
                }
                open = now;
            }

            @Override
            public void onNetworkConnectionStarted() {
            }
        };
        SdkRuntime.getInstance().getStorage().addListener(networkWatcher);
    }

    /** Keeps the error until a context listener is there to receive it. */
    private void postError(NBException error) {
        pendingError = new LTKException(error);
        handler.post(new ErrorNotifyTask(this));
    }

    public static synchronized BitmapHolder getBitmapHolder() {
        if (bitmapHolder == null) {
            bitmapHolder = new BitmapHolder();
        }
        return bitmapHolder;
    }

    // ---- locale and its names at the call sites

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getLocale() {
        return locale;
    }

    public String getLanguage() {
        return locale;
    }

    public String getNavFlags() {
        return locale;
    }

    public String getResourcePath() {
        return locale;
    }

    public String getLabel() {
        return locale;
    }

    public String getMapKey() {
        return locale;
    }

    public String getClientInfo() {
        return locale;
    }

    public String getConfig() {
        return locale;
    }

    public String getAppConfig() {
        return locale;
    }

    public String getSearchConfig() {
        return locale;
    }

    public String getSearchSetting() {
        return locale;
    }

    public String getParserInfo() {
        return locale;
    }

    public String getAuthParameters() {
        return locale;
    }

    public void setAvailableLocales(String[] locales) {
        this.availableLocales = locales;
    }

    public String[] getAvailableLocales() {
        return availableLocales;
    }

    // ---- the session manager under its names

    public NavSessionManager getSessionManager() {
        return sessionManager;
    }

    public NavSessionManager getServiceContext() {
        return sessionManager;
    }

    public NavSessionManager getNavSessionManager() {
        return sessionManager;
    }

    public NavSessionManager getCoreContext() {
        return sessionManager;
    }

    public NavSessionManager getNBContext() {
        return sessionManager;
    }

    public NavSessionManager getNbContext() {
        return sessionManager;
    }

    public NavSessionManager getConnection() {
        return sessionManager;
    }

    public NavSessionManager getServiceOptions() {
        return sessionManager;
    }

    public NavSessionManager getDispatcher() {
        return sessionManager;
    }

    public ContentSource getRequestSettings() {
        return settings;
    }

    public LocationServiceApi getPlatform() {
        return platform;
    }

    public LocationServiceApi getQALogServiceProvider() {
        return platform;
    }

    // ---- Android context, threads

    public Context getContext() {
        return appContext;
    }

    public Context getAppContext() {
        return appContext;
    }

    public Context getAndroidContext() {
        return appContext;
    }

    public Context getResourceContext() {
        return appContext;
    }

    public Context getStorageDirectory() {
        return appContext;
    }

    /** Handler of the main thread. */
    public Handler getHandler() {
        return handler;
    }

    /** Handler of a background thread for navigation resource work, started on first use. */
    public synchronized Handler getNavContext() {
        if (navHandler == null) {
            HandlerThread thread = new HandlerThread("NavContext");
            thread.start();
            navHandler = new Handler(thread.getLooper());
        }
        return navHandler;
    }

    public void setLooper(LTKLooper looper) {
        this.looper = looper;
    }

    public LTKLooper getLooper() {
        return looper;
    }

    // ---- identity

    public String getApiKey() {
        return credential;
    }

    public String getCarrier() {
        if (carrier != null) {
            return carrier;
        }
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getSimOperatorName() : null;
    }

    public byte[] getClientGuid() {
        try {
            return SdkRuntime.getInstance().getDataStore().getPayload();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getMarketUrl() {
        return "market://details?id=" + appContext.getPackageName();
    }

    public int getNativeContextId() {
        return nativeContext != null ? nativeContext.getNativeContext() : 0;
    }

    /** True once the session manager stands, so requests can be served. */
    public boolean isAvailable() {
        return sessionManager != null;
    }

    /** Replaces the token part of the credential in the request settings and the native context. */
    public void updateToken(String credential) {
        this.credential = credential;
        HostSplitter splitter = new HostSplitter(credential);
        splitter.parse();
        try {
            SdkRuntime.getInstance().getDataStore().setAuthToken(splitter.getHost());
        } catch (RuntimeException e) {
            // no runtime: the next context is built with the new credential
        }
        if (getNativeContextId() != 0) {
            nativeContext.updateToken(getNativeContextId(), credential);
        }
    }

    // ---- URLs

    public boolean openUrl(String url, boolean exitOnClose, Activity act) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            if (act != null) {
                act.startActivity(intent);
                if (exitOnClose) {
                    act.finish();
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands the app-to-app parameters ("&commands=N&...") to the navigator, as the broadcast that
     * App2AppActivity sends (action com.nim.navbuilder.app2app, extra "context").
     */
    public void launchNavigation(String params) {
        Intent intent = new Intent("com.nim.navbuilder.app2app");
        intent.setPackage(appContext.getPackageName());
        intent.putExtra("context", params);
        appContext.sendBroadcast(intent);
    }

    // ---- listeners

    public void addDistanceUnitListener(LTKContext.OnDistanceUnitChangeListener l) {
        distanceUnitListeners.addElement(l);
    }

    public void removeDistanceUnitListener(LTKContext.OnDistanceUnitChangeListener l) {
        distanceUnitListeners.removeElement(l);
    }

    public void notifyDistanceUnitChanged() {
        Object[] ls = distanceUnitListeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            ((LTKContext.OnDistanceUnitChangeListener) ls[i]).onDistanceUnitChange();
        }
    }

    public void setContextListener(LTKContextListener listener) {
        this.listener = listener;
        handler.post(new ErrorNotifyTask(this));
    }

    public void setNetworkListener(LTKNetworkListener listener) {
        this.networkListener = listener;
    }

    public void addCallback(CacheEventListener l) {
        registry.register(l, null);
    }

    public void addCacheEventListener(CacheEventListener l) {
        registry.register(l, null);
    }

    public void addListener(CacheEventListener l) {
        registry.register(l, null);
    }

    /** A map view: it is told of the activity context and dropped when that context goes. */
    public synchronized void addContextListener(ContextAware view, Context context) {
        registry.register(view, context);
        currentView = view;
    }

    public synchronized void removeContextListener(ContextAware view) {
        registry.unregister(view);
        if (currentView == view) {
            currentView = null;
        }
    }

    public void detach(Activity activity) {
        if (activity != null) {
            registry.notifyContextDestroyed(activity);
        }
    }

    public void releaseMemory() {
        registry.notifyLowMemory();
    }

    public void releaseResources() {
        registry.notifyClearCache();
    }

    /** Called by LingerTimer when no connection came back within its delay. */
    void onLingerTimeout() {
        registry.notifyLingerTimer(true);
    }

    public void shutdown() {
        lingerTimer.stopTimer();
        registry.notifyContextDestroyed(null);
        listenersEnabled = false;
        if (navHandler != null) {
            navHandler.getLooper().quit();
        }
        try {
            SdkRuntime.getInstance().shutdown();
        } catch (RuntimeException e) {
            // already shut down
        }
        platform.shutdown();
        if (nativeContext != null) {
            nativeContext.destroy();
            nativeContext = null;
        }
        sessionManager = null;
    }

    // ---- QA log (native)

    public void setQALogUploadListener(QALogUploadListener l) {
        if (nativeContext != null) {
            nativeContext.registerQALogUploadListner(l);
        }
    }

    public void createQALog() {
        if (getNativeContextId() != 0) {
            nativeContext.createQalog(getNativeContextId(), appContext);
        }
    }

    public void startQALogging(boolean verbose) {
        // The QA log that QALogUploadRequest uploads, kept in memory.
        LogRecorder.startLogging(SdkConfig2.appName, Build.MODEL, 0, carrier, true, verbose ? 1 : 0);
        if (getNativeContextId() != 0) {
            nativeContext.startLogging(getNativeContextId(), verbose);
        }
    }

    public void uploadQALog() {
        if (getNativeContextId() != 0) {
            nativeContext.uploadLogFile(getNativeContextId());
        } else if (nativeContext != null) {
            nativeContext.onRequestError(LTKException.LTK_ERROR_9002);
        }
    }

    public void cancelQALogUpload() {
        if (getNativeContextId() != 0) {
            nativeContext.cancelUpload(getNativeContextId());
        }
    }

    /** The one off-screen tile bitmap that tile layers share, with the id of the layer owning it. */
    public static class BitmapHolder {
        private Bitmap bitmap;
        private int ownerId;

        public synchronized void putBitmap(Bitmap b, int ownerId) {
            this.bitmap = b;
            this.ownerId = ownerId;
        }

        public synchronized Bitmap getBitmap() {
            return bitmap;
        }

        public synchronized int getOwnerId() {
            return ownerId;
        }

        public synchronized void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }
    }
}
