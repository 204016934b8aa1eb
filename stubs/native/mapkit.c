/*
 * Stand-in for the native map renderer library "mapkit" (the renderer is not rebuilt here).
 * It keeps the map's state as a renderer would: the camera, and tables of layers, pins,
 * polylines, circles, rectangles, textures and tiles under fresh non-zero ids. Camera and screen
 * conversions are computed in Web Mercator from the camera it was given; nothing is drawn but a
 * plain snapshot (background, a band of flowing traffic across the middle while the traffic layer
 * is shown, a blue wash while the Doppler layer is, a dark wash while the satellite layer is, and
 * a dot per visible pin, over a larger one per marker of the custom layers' tiles in view, which it asks
 * each shown layer's tile provider for). The camera keeps within the zoom levels of the app's layers and tilts
 * from 0 to 90 degrees; in the follow modes it keeps to the avatar's fix. It calls back
 * onMapCreated when the map is created, with onOptionalLayerUpdated for the optional layers it
 * offers (satellite, buildings), onMapReady once the map has a surface size, onCameraUpdate after
 * each camera change, onCameraAnimationDone with its id when an animated one ends (cancelled when a gesture begins
 * before then), onCameraLimited when a gesture
 * moves or turns the camera off the avatar it follows, and onPinClicked for a tap on a pin, whose
 * bubble (the app's, given with the pin) it shows at the bubble anchor of the pin's selected image,
 * hiding the bubble of the pin that the tap deselects;
 * after each camera change, and each new surface size of the ready map (with onCameraUpdate), it
 * moves the bubble of each selected pin there (the bubble's update);
 * a tap on a marker, where no pin is, calls back onMarkerClicked with the marker's id and shows the
 * bubble of the pin that the app selects there. While
 * the traffic layer is shown it places the traffic incidents that the server gives for the view
 * (asked through TrafficFeed.java), and a tap on one shows the app's bubble for it (from the bubble
 * resolver) and calls back onTrafficIncidentPinClicked.
 * Native methods of NativeMapController and NativeMapSurfaceController are registered in
 * JNI_OnLoad.
 */
#include <jni.h>
#include <math.h>
#include <stdarg.h>
#include <stdlib.h>
#include <string.h>

#define MAX_ELEMS 8192
#define KEEP (-999)
#define TILE 256.0
#define PI 3.14159265358979323846

enum { K_FREE, K_LAYER, K_PIN, K_POLYLINE, K_CIRCLE, K_RECT, K_TEXTURE, K_TILE, K_MARKER };

typedef struct {
    int id, kind, visible, selected, layer;
    double lat, lon;
    float a, b;
    jobject bubble;              /* a pin's bubble, shown when the pin is tapped */
    jobject provider;            /* a custom layer's tile provider (TileProviderImpl) */
} Elem;

static Elem elems[MAX_ELEMS];
static int nextId = 1;
static JavaVM *vm;
static jobject controller;       /* the NativeMapController that created the context */
static int context;              /* the LTK native context handle */
static int mapCreated, mapReady, nightMode, width, height, traffic, doppler, gpsMode;
static double camLat, camLon;
static float camZoom = 10, camHeading, camTilt;
static double gestureLat, gestureLon;
static float gestureZoom, gestureHeading, gestureTilt, gestureRotation, gestureX, gestureY;

/* GPS modes of MapController.GPSMode: in the follow modes the camera keeps to the avatar */
enum { GPS_FOLLOW_ANY_HEADING = 2, GPS_FOLLOW = 3 };
/* onCameraLimited types: the user moved the camera off the avatar, or turned it */
enum { LIMIT_LOCATION = 0, LIMIT_ROTATION = 1 };

/* the optional layers that the map offers (onOptionalLayerUpdated), and which are shown */
static const char *optionalLayers[] = { "Satellite", "Buildings" };
#define OPTIONAL_LAYERS 2
static int optionalShown[OPTIONAL_LAYERS];

/* traffic incidents that the server gave for the view (TrafficFeed.java), placed while traffic shows */
typedef struct {
    double lat, lon;
    jlong entry, start, end;
    char road[64], description[128];
} Incident;
#define MAX_INCIDENTS 64
static Incident incidents[MAX_INCIDENTS];
static int incidentCount;
static jobject bubbleResolver;   /* the app's BubbleResolverWrapper */

static Elem *find(int id, int kind) {
    for (int i = 0; i < MAX_ELEMS; i++)
        if (elems[i].kind == kind && elems[i].id == id) return &elems[i];
    return NULL;
}

static Elem *put(int id, int kind, double lat, double lon) {
    for (int i = 0; i < MAX_ELEMS; i++) {
        if (elems[i].kind == K_FREE) {
            memset(&elems[i], 0, sizeof(Elem));
            elems[i].id = id ? id : nextId++;
            elems[i].kind = kind;
            elems[i].lat = lat;
            elems[i].lon = lon;
            elems[i].visible = 1;
            return &elems[i];
        }
    }
    return NULL;
}

static int add(int kind, double lat, double lon) {
    Elem *e = put(0, kind, lat, lon);
    return e ? e->id : 0;
}

static void drop(int id, int kind) {
    Elem *e = find(id, kind);
    if (e) e->kind = K_FREE;
}

static void dropAll(int kind) {
    for (int i = 0; i < MAX_ELEMS; i++)
        if (elems[i].kind == kind) elems[i].kind = K_FREE;
}

/* the zoom levels that the map's layers cover (their lowest minimum to their highest maximum) */
static float clampZoom(float zoom) {
    float lo = 1e9f, hi = -1e9f;
    for (int i = 0; i < MAX_ELEMS; i++)
        if (elems[i].kind == K_LAYER) {
            if (elems[i].a < lo) lo = elems[i].a;
            if (elems[i].b > hi) hi = elems[i].b;
        }
    if (lo > hi) return zoom;
    return zoom < lo ? lo : zoom > hi ? hi : zoom;
}

/* tilt from 0 (the horizon) to 90 degrees (straight down) */
static float clampTilt(float tilt) { return tilt < 0 ? 0 : tilt > 90 ? 90 : tilt; }

static float normHeading(float h) {
    h = fmodf(h, 360.0f);
    return h < 0 ? h + 360.0f : h;
}

/* ---- Web Mercator ---- */

static double worldSize(float zoom) { return TILE * pow(2.0, zoom); }

static void toWorld(double lat, double lon, float zoom, double *x, double *y) {
    double s = sin(lat * PI / 180.0);
    if (s > 0.9999) s = 0.9999;
    if (s < -0.9999) s = -0.9999;
    *x = (lon + 180.0) / 360.0 * worldSize(zoom);
    *y = (0.5 - log((1 + s) / (1 - s)) / (4 * PI)) * worldSize(zoom);
}

static void fromWorld(double x, double y, float zoom, double *lat, double *lon) {
    double ws = worldSize(zoom);
    *lon = x / ws * 360.0 - 180.0;
    double n = PI - 2.0 * PI * y / ws;
    *lat = 180.0 / PI * atan(0.5 * (exp(n) - exp(-n)));
}

/* screen position (top-left origin) of a point under the given camera */
static void project(double clat, double clon, float zoom, float heading, double lat, double lon,
                    double *sx, double *sy) {
    double cx, cy, px, py;
    toWorld(clat, clon, zoom, &cx, &cy);
    toWorld(lat, lon, zoom, &px, &py);
    double dx = px - cx, dy = py - cy, r = -heading * PI / 180.0;
    *sx = width / 2.0 + dx * cos(r) - dy * sin(r);
    *sy = height / 2.0 + dx * sin(r) + dy * cos(r);
}

static void unproject(double clat, double clon, float zoom, float heading, double sx, double sy,
                      double *lat, double *lon) {
    double cx, cy;
    toWorld(clat, clon, zoom, &cx, &cy);
    double dx = sx - width / 2.0, dy = sy - height / 2.0, r = heading * PI / 180.0;
    fromWorld(cx + dx * cos(r) - dy * sin(r), cy + dx * sin(r) + dy * cos(r), zoom, lat, lon);
}

/* ---- calls back into Java ---- */

static void callVoid(JNIEnv *env, const char *name, const char *sig, ...) {
    if (!controller) return;
    jclass cls = (*env)->GetObjectClass(env, controller);
    jmethodID m = (*env)->GetMethodID(env, cls, name, sig);
    if (!m) { (*env)->ExceptionClear(env); return; }
    va_list args;
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, controller, m, args);
    va_end(args);
}

static void requestIncidents(JNIEnv *env, int force);

static void cameraChanged(JNIEnv *env) {
    callVoid(env, "onCameraUpdate", "(DDFFF)V", camLat, camLon, camZoom, camHeading, camTilt);
    for (int i = 0; i < MAX_ELEMS; i++) { /* a selected pin's bubble moves with its pin's bubble anchor */
        if (elems[i].kind != K_PIN || !elems[i].selected || !elems[i].bubble) continue;
        double sx, sy;
        project(camLat, camLon, camZoom, camHeading, elems[i].lat, elems[i].lon, &sx, &sy);
        jmethodID update = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, elems[i].bubble), "update", "(FFI)V");
        if (update) (*env)->CallVoidMethod(env, elems[i].bubble, update, (jfloat) (sx + elems[i].a), (jfloat) (sy + elems[i].b), 0);
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    }
    requestIncidents(env, 0);
}

static void readyIfSized(JNIEnv *env) {
    if (mapCreated && !mapReady && width > 0 && height > 0) {
        mapReady = 1;
        callVoid(env, "onMapReady", "()V");
    }
}

static void setD(JNIEnv *env, jdoubleArray a, double v) { if (a) (*env)->SetDoubleArrayRegion(env, a, 0, 1, &v); }
static void setF(JNIEnv *env, jfloatArray a, float v) { if (a) (*env)->SetFloatArrayRegion(env, a, 0, 1, &v); }
static void setI(JNIEnv *env, jintArray a, int v) { if (a) (*env)->SetIntArrayRegion(env, a, 0, 1, &v); }

/* count, padded to 4 bytes, then per layer: shown flag, name length, 3 pad bytes, UTF-8 name */
static void reportOptionalLayers(JNIEnv *env) {
    jbyte data[64];
    int n = 4;
    memset(data, 0, sizeof(data));
    data[0] = OPTIONAL_LAYERS;
    for (int i = 0; i < OPTIONAL_LAYERS; i++) {
        int len = (int) strlen(optionalLayers[i]);
        data[n] = (jbyte) optionalShown[i];
        data[n + 1] = (jbyte) len;
        memcpy(data + n + 5, optionalLayers[i], len);
        n += 5 + len;
    }
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, data);
    callVoid(env, "onOptionalLayerUpdated", "([B)V", a);
}

static void showOptionalLayer(JNIEnv *env, jobject self, jbyteArray name, jboolean v) {
    if (!name) return;
    jsize len = (*env)->GetArrayLength(env, name);
    char buf[64] = { 0 };
    (*env)->GetByteArrayRegion(env, name, 0, len < 63 ? len : 63, (jbyte *) buf);
    for (int i = 0; i < OPTIONAL_LAYERS; i++)
        if (strcmp(buf, optionalLayers[i]) == 0) optionalShown[i] = v;
}
static void showDoppler(JNIEnv *env, jobject self, jboolean v) { doppler = v; }

/* ---- NativeMapController ---- */

static void createMapContext(JNIEnv *env, jobject self, jint ltk) {
    if (controller) (*env)->DeleteGlobalRef(env, controller);
    controller = (*env)->NewGlobalRef(env, self);
    context = ltk;
    mapCreated = mapReady = traffic = doppler = gpsMode = incidentCount = 0;
    memset(optionalShown, 0, sizeof(optionalShown));
    memset(elems, 0, sizeof(elems)); /* a new context holds none of an earlier map's layers, tiles or pins */
}

static void destroyMapContext(JNIEnv *env, jobject self) {
    memset(elems, 0, sizeof(elems));
    if (controller) (*env)->DeleteGlobalRef(env, controller);
    controller = NULL;
    context = 0;
    mapCreated = mapReady = 0;
}

static void createMap(JNIEnv *env, jobject self, jdouble lat, jdouble lon, jdouble tilt, jint c1, jint c2,
                      jint c3, jboolean b1, jboolean b2, jboolean b3, jint font, jstring cache,
                      jstring res, jstring lang, jobject t, jobject m, jobject l, jobject d, jobject p) {
    camLat = lat;
    camLon = lon;
    camTilt = (float) tilt;
    mapCreated = 1;
    callVoid(env, "onMapCreated", "()V");
    reportOptionalLayers(env);
    readyIfSized(env);
}

static void surfaceUpdated(JNIEnv *env, jobject self, jobject surface) { }

/* LayerImpl passes the provider, main and sub order, reference, minimum and maximum zoom, visibility */
static jint addLayer(JNIEnv *env, jobject self, jobject intf, jint mainOrder, jint subOrder, jint refZoom,
                     jint minZoom, jint maxZoom, jboolean visible) {
    Elem *e = put(0, K_LAYER, 0, 0);
    if (!e) return 0;
    e->a = minZoom;
    e->b = maxZoom;
    e->layer = refZoom; /* the zoom at which its provider's tiles are asked for */
    e->provider = intf ? (*env)->NewGlobalRef(env, intf) : NULL;
    e->visible = visible;
    return e->id;
}
static void removeLayer(JNIEnv *env, jobject self, jint id) {
    Elem *e = find(id, K_LAYER);
    if (e && e->provider) (*env)->DeleteGlobalRef(env, e->provider);
    drop(id, K_LAYER);
}
static void setLayerVisible(JNIEnv *env, jobject self, jint id, jboolean v) {
    Elem *e = find(id, K_LAYER);
    if (e) e->visible = v;
}
static void layerFlag(JNIEnv *env, jobject self, jint id, jboolean v) { }

static void setCamera(JNIEnv *env, jobject self, jdouble lat, jdouble lon, jfloat zoom, jfloat heading,
                      jfloat tilt, jboolean animate, jint timeMs, jint type, jint animationId) {
    if (lat != KEEP) camLat = lat;
    if (lon != KEEP) camLon = lon;
    if (zoom != KEEP) camZoom = clampZoom(zoom);
    if (heading != KEEP) camHeading = normHeading(heading);
    if (tilt != KEEP) camTilt = clampTilt(tilt);
    cameraChanged(env);
    if (animate && controller) { /* it ends after its time, reported with its id (AnimationEnd.java) */
        jclass end = (*env)->FindClass(env, "com/evridor/map3d/internal/jni/AnimationEnd");
        jmethodID after = (*env)->GetStaticMethodID(env, end, "after", "(Lcom/evridor/map3d/internal/jni/NativeMapController;II)V");
        (*env)->CallStaticVoidMethod(env, end, after, controller, timeMs, animationId);
    }
}

static jboolean getCamera(JNIEnv *env, jobject self, jdoubleArray lat, jdoubleArray lon, jfloatArray zoom,
                          jfloatArray tilt, jfloatArray heading) {
    if (!mapCreated) return JNI_FALSE;
    setD(env, lat, camLat);
    setD(env, lon, camLon);
    setF(env, zoom, camZoom);
    setF(env, tilt, camTilt);
    setF(env, heading, camHeading);
    return JNI_TRUE;
}

/* the camera that shows (lat, lon) at the anchor (measured from the bottom left) */
static void cameraAtPosition(JNIEnv *env, jobject self, jdouble lat, jdouble lon, jfloat zoom, jfloat tilt,
                             jfloat heading, jint w, jint h, jint anchorX, jint anchorY, jdoubleArray outLat,
                             jdoubleArray outLon, jfloatArray outZoom, jfloatArray outHeading,
                             jfloatArray outTilt) {
    double px, py, clat, clon;
    toWorld(lat, lon, zoom, &px, &py);
    double dx = anchorX - w / 2.0, dy = (h - anchorY) - h / 2.0, r = heading * PI / 180.0;
    fromWorld(px - (dx * cos(r) - dy * sin(r)), py - (dx * sin(r) + dy * cos(r)), zoom, &clat, &clon);
    setD(env, outLat, clat);
    setD(env, outLon, clon);
    setF(env, outZoom, zoom);
    setF(env, outHeading, heading);
    setF(env, outTilt, tilt);
}

/* the camera that fits the box given by its top-left and bottom-right corners */
static void cameraForBox(JNIEnv *env, jobject self, jint w, jint h, jfloat fov, jdouble topLat, jdouble leftLon,
                         jdouble bottomLat, jdouble rightLon, jdoubleArray outLat, jdoubleArray outLon,
                         jfloatArray outZoom, jfloatArray outHeading, jfloatArray outTilt) {
    double x1, y1, x2, y2, clat, clon;
    toWorld(topLat, leftLon, 0, &x1, &y1);
    toWorld(bottomLat, rightLon, 0, &x2, &y2);
    double bw = fabs(x2 - x1), bh = fabs(y2 - y1);
    double zx = bw > 0 ? log2((w > 0 ? w : TILE) / bw) : 20, zy = bh > 0 ? log2((h > 0 ? h : TILE) / bh) : 20;
    float zoom = (float) (zx < zy ? zx : zy);
    if (zoom > 20) zoom = 20;
    if (zoom < 0) zoom = 0;
    fromWorld((x1 + x2) / 2, (y1 + y2) / 2, 0, &clat, &clon);
    setD(env, outLat, clat);
    setD(env, outLon, clon);
    setF(env, outZoom, zoom);
    setF(env, outHeading, 0);
    setF(env, outTilt, 90);
}

/* the camera that shows a circle of the given radius (metres) around a point */
static void cameraForRadius(JNIEnv *env, jobject self, jdouble lat, jdouble lon, jdouble radius, jint w, jint h,
                            jfloat hfov, jfloat vfov, jfloat pitch, jfloat yaw, jfloat roll, jfloat minFov,
                            jfloat maxFov, jdoubleArray outLat, jdoubleArray outLon, jfloatArray outZoom,
                            jfloatArray outHeading, jfloatArray outTilt) {
    int side = w < h ? w : h;
    double mpp = radius > 0 && side > 0 ? 2 * radius / side : 1;
    float zoom = (float) log2(156543.03392 * cos(lat * PI / 180.0) / mpp);
    setD(env, outLat, lat);
    setD(env, outLon, lon);
    setF(env, outZoom, zoom);
    setF(env, outHeading, yaw);
    setF(env, outTilt, pitch);
}

static jboolean toScreenPosition(JNIEnv *env, jobject self, jdouble lat, jdouble lon, jintArray x, jintArray y) {
    if (!mapCreated) return JNI_FALSE;
    double sx, sy;
    project(camLat, camLon, camZoom, camHeading, lat, lon, &sx, &sy);
    setI(env, x, (int) lround(sx));
    setI(env, y, (int) lround(sy));
    return JNI_TRUE;
}

static jboolean fromScreenPosition(JNIEnv *env, jobject self, jint x, jint y, jdoubleArray lat, jdoubleArray lon) {
    if (!mapCreated) return JNI_FALSE;
    double la, lo;
    unproject(camLat, camLon, camZoom, camHeading, x, y, &la, &lo);
    setD(env, lat, la);
    setD(env, lon, lo);
    return JNI_TRUE;
}

static jdouble metersPerPixel(JNIEnv *env, jobject self) {
    return 156543.03392 * cos(camLat * PI / 180.0) / pow(2.0, camZoom);
}

static void setPosition(JNIEnv *env, jobject self, jdouble lat, jdouble lon) {
    camLat = lat;
    camLon = lon;
    cameraChanged(env);
}

static jint addPin(JNIEnv *env, jobject self, jdouble lat, jdouble lon, jfloat cx, jfloat cy, jfloat sx,
                   jfloat sy, jbyteArray bmp, jbyteArray shadow, jfloatArray size, jfloatArray offsets,
                   jfloatArray shadowSize, jfloatArray shadowOffset, jint pinId, jint zOrder, jint style,
                   jint layerId, jobject bubble) {
    Elem *e = put(0, K_PIN, lat, lon);
    if (!e) return 0;
    e->layer = layerId;
    e->bubble = bubble ? (*env)->NewGlobalRef(env, bubble) : NULL;
    if (size && offsets) { /* the selected image's bubble anchor, in px from its pin anchor (a, b) */
        float pin[2], at[2];
        (*env)->GetFloatArrayRegion(env, size, 0, 2, pin);
        (*env)->GetFloatArrayRegion(env, offsets, 0, 2, at);
        jclass res = (*env)->FindClass(env, "android/content/res/Resources");
        jobject system = (*env)->CallStaticObjectMethod(env, res, (*env)->GetStaticMethodID(env, res, "getSystem",
                "()Landroid/content/res/Resources;"));
        jobject metrics = (*env)->CallObjectMethod(env, system, (*env)->GetMethodID(env, res, "getDisplayMetrics",
                "()Landroid/util/DisplayMetrics;"));
        float density = (*env)->GetFloatField(env, metrics, (*env)->GetFieldID(env,
                (*env)->GetObjectClass(env, metrics), "density", "F"));
        e->a = (at[0] - pin[0]) * sx * density;
        e->b = (at[1] - pin[1]) * sy * density;
    }
    return e->id;
}
static void forgetBubble(JNIEnv *env, Elem *e) {
    if (e && e->bubble) (*env)->DeleteGlobalRef(env, e->bubble);
    if (e) e->bubble = NULL;
}
static void removePin(JNIEnv *env, jobject self, jint id) { forgetBubble(env, find(id, K_PIN)); drop(id, K_PIN); }
static void removeAllPins(JNIEnv *env, jobject self) {
    for (int i = 0; i < MAX_ELEMS; i++)
        if (elems[i].kind == K_PIN) forgetBubble(env, &elems[i]);
    dropAll(K_PIN);
}
static void updatePinPosition(JNIEnv *env, jobject self, jint id, jdouble lat, jdouble lon) {
    Elem *e = find(id, K_PIN);
    if (e) { e->lat = lat; e->lon = lon; }
}
static void selectPin(JNIEnv *env, jobject self, jint id, jboolean on) {
    Elem *e = find(id, K_PIN);
    if (e) e->selected = on;
}

static jintArray getSelectedElements(JNIEnv *env, jobject self) {
    int ids[MAX_ELEMS], n = 0;
    for (int i = 0; i < MAX_ELEMS; i++)
        if (elems[i].kind != K_FREE && elems[i].selected) ids[n++] = elems[i].id;
    jintArray a = (*env)->NewIntArray(env, n);
    (*env)->SetIntArrayRegion(env, a, 0, n, ids);
    return a;
}

static Elem *anyGraphic(int id) {
    Elem *e = find(id, K_POLYLINE);
    if (!e) e = find(id, K_CIRCLE);
    if (!e) e = find(id, K_RECT);
    return e;
}

static void setVisible(int id, int kind, jboolean v) {
    Elem *e = find(id, kind);
    if (e) e->visible = v;
}
static void setPolylineVisible(JNIEnv *env, jobject self, jint id, jboolean v) { setVisible(id, K_POLYLINE, v); }
static void setCircleVisible(JNIEnv *env, jobject self, jint id, jboolean v) { setVisible(id, K_CIRCLE, v); }
static void setRect2DVisible(JNIEnv *env, jobject self, jint id, jboolean v) { setVisible(id, K_RECT, v); }

static void selectGeoGraphics(JNIEnv *env, jobject self, jint id, jboolean on) {
    Elem *e = anyGraphic(id);
    if (e) e->selected = on;
}

static void removeGeoGraphics(JNIEnv *env, jobject self, jintArray ids) {
    if (!ids) return;
    jsize n = (*env)->GetArrayLength(env, ids);
    jint *v = (*env)->GetIntArrayElements(env, ids, NULL);
    for (jsize i = 0; i < n; i++) {
        Elem *e = anyGraphic(v[i]);
        if (e) e->kind = K_FREE;
    }
    (*env)->ReleaseIntArrayElements(env, ids, v, JNI_ABORT);
}

static jint addPolyline(JNIEnv *env, jobject self, jfloat w, jint layerId, jdoubleArray coords, jintArray types,
                        jintArray colorOrLength, jintArray colorsIndex, jfloatArray lengths, jobjectArray bitmaps,
                        jintArray bitmapSizes, jint unselected, jintArray startCaps, jintArray endCaps,
                        jint outline, jbyte outlineWidth) {
    if (!coords || (*env)->GetArrayLength(env, coords) < 4) return 0;
    double first[2];
    (*env)->GetDoubleArrayRegion(env, coords, 0, 2, first);
    Elem *e = put(0, K_POLYLINE, first[0], first[1]);
    if (!e) return 0;
    e->a = w;
    e->layer = layerId;
    return e->id;
}
static void setPolylineWidth(JNIEnv *env, jobject self, jint id, jfloat w) {
    Elem *e = find(id, K_POLYLINE);
    if (e) e->a = w;
}
static void setPolylineZOrder(JNIEnv *env, jobject self, jint id, jint z) {
    Elem *e = find(id, K_POLYLINE);
    if (e) e->b = (float) z;
}
static void setPolylineColors(JNIEnv *env, jobject self, jint id, jintArray colors) { }

static jint addCircle(JNIEnv *env, jobject self, jdouble lat, jdouble lon, jfloat radius, jint fill, jint stroke,
                      jint style, jboolean visible) {
    Elem *e = put(0, K_CIRCLE, lat, lon);
    if (!e) return 0;
    e->a = radius;
    e->visible = visible;
    return e->id;
}
static void setCircleCenter(JNIEnv *env, jobject self, jint id, jdouble lat, jdouble lon) {
    Elem *e = find(id, K_CIRCLE);
    if (e) { e->lat = lat; e->lon = lon; }
}
static void setCircleRadius(JNIEnv *env, jobject self, jint id, jfloat r) {
    Elem *e = find(id, K_CIRCLE);
    if (e) e->a = r;
}
static void setCircleColor(JNIEnv *env, jobject self, jint id, jint color) { }
static void removeCircle(JNIEnv *env, jobject self, jint id) { drop(id, K_CIRCLE); }
static void removeAllCircles(JNIEnv *env, jobject self) { dropAll(K_CIRCLE); }

static jint addRect2D(JNIEnv *env, jobject self, jdouble lat, jdouble lon, jfloat heading, jfloat w, jfloat h,
                      jint textureId, jbyteArray bmp, jboolean visible) {
    Elem *e = put(0, K_RECT, lat, lon);
    if (!e) return 0;
    e->a = w;
    e->b = h;
    e->layer = textureId;
    e->visible = visible;
    return e->id;
}
static void updateRect2D(JNIEnv *env, jobject self, jint id, jdouble lat, jdouble lon, jfloat heading) {
    Elem *e = find(id, K_RECT);
    if (e) { e->lat = lat; e->lon = lon; }
}
static void setRect2DSize(JNIEnv *env, jobject self, jint id, jfloat w, jfloat h) {
    Elem *e = find(id, K_RECT);
    if (e) { e->a = w; e->b = h; }
}
static void removeRect2D(JNIEnv *env, jobject self, jint id) { drop(id, K_RECT); }
static void removeAllRect2Ds(JNIEnv *env, jobject self) { dropAll(K_RECT); }
static void addTexture(JNIEnv *env, jobject self, jint id, jbyteArray bmp) {
    if (!find(id, K_TEXTURE)) put(id, K_TEXTURE, 0, 0);
}
static void removeTexture(JNIEnv *env, jobject self, jint id) { drop(id, K_TEXTURE); }
static void removeAllTextures(JNIEnv *env, jobject self) { dropAll(K_TEXTURE); }

static jint createTile(JNIEnv *env, jobject self, jint x, jint y, jint type, jint count, jintArray ids,
                       jfloatArray margins, jfloatArray anchors, jdoubleArray coords, jobjectArray bitmaps,
                       jintArray sizes) {
    int tile = count > 0 ? add(K_TILE, x, y) : 0;
    jint *id = tile ? (*env)->GetIntArrayElements(env, ids, NULL) : NULL;
    jdouble *at = tile ? (*env)->GetDoubleArrayElements(env, coords, NULL) : NULL;
    for (int i = 0; tile && i < count; i++) { /* its markers, each kept under the tile's handle */
        Elem *m = put(0, K_MARKER, at[2 * i], at[2 * i + 1]);
        if (m) { m->id = id[i]; m->layer = tile; }
    }
    if (id) (*env)->ReleaseIntArrayElements(env, ids, id, JNI_ABORT);
    if (at) (*env)->ReleaseDoubleArrayElements(env, coords, at, JNI_ABORT);
    return tile;
}
static void destroyTile(JNIEnv *env, jobject self, jint handle) {
    drop(handle, K_TILE);
    for (int i = 0; i < MAX_ELEMS; i++)
        if (elems[i].kind == K_MARKER && elems[i].layer == handle) elems[i].kind = K_FREE;
}

/*
 * The tiles in view: each shown custom layer's provider is asked (interest) for the tiles that
 * the view covers at the layer's reference zoom; the native handles of those it gives are kept
 * in out. A marker is shown while its tile is.
 */
static int tilesInView(JNIEnv *env, int *out, int max) {
    int n = 0;
    for (int i = 0; i < MAX_ELEMS; i++) {
        Elem *l = &elems[i];
        if (l->kind != K_LAYER || !l->visible || !l->provider || camZoom < l->a || camZoom > l->b) continue;
        jmethodID interest = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, l->provider), "interest",
                                                 "(III)Lcom/evridor/map3d/model/Tile;");
        if (!interest) { (*env)->ExceptionClear(env); continue; }
        int last = (1 << l->layer) - 1, lo[2] = { last, last }, hi[2] = { 0, 0 };
        for (int c = 0; c < 4; c++) {
            double la, ln, wx, wy;
            unproject(camLat, camLon, camZoom, camHeading, c % 2 ? width : 0, c / 2 ? height : 0, &la, &ln);
            toWorld(la, ln, l->layer, &wx, &wy);
            int tx = (int) (wx / TILE), ty = (int) (wy / TILE);
            tx = tx < 0 ? 0 : tx > last ? last : tx;
            ty = ty < 0 ? 0 : ty > last ? last : ty;
            if (tx < lo[0]) lo[0] = tx;
            if (tx > hi[0]) hi[0] = tx;
            if (ty < lo[1]) lo[1] = ty;
            if (ty > hi[1]) hi[1] = ty;
        }
        for (int ty = lo[1]; ty <= hi[1]; ty++)
            for (int tx = lo[0]; tx <= hi[0]; tx++) {
                jobject tile = (*env)->CallObjectMethod(env, l->provider, interest, tx, ty, l->layer);
                if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
                if (!tile) continue;
                jmethodID handle = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, tile), "getNativeTile", "()I");
                if (handle && n < max) out[n++] = (*env)->CallIntMethod(env, tile, handle);
                if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
                (*env)->DeleteLocalRef(env, tile);
            }
    }
    return n;
}

static int markerShown(Elem *e, int *tiles, int n) {
    for (int i = 0; e->kind == K_MARKER && i < n; i++)
        if (e->layer == tiles[i]) return 1;
    return 0;
}

static void setNightMode(JNIEnv *env, jobject self, jint type) {
    int night = type != 0;
    if (night != nightMode) {
        nightMode = night;
        callVoid(env, "onNightModeChanged", "(Z)V", (jboolean) night);
    }
}
static jboolean isNightMode(JNIEnv *env, jobject self) { return nightMode ? JNI_TRUE : JNI_FALSE; }
static void setPinBubbleResolver(JNIEnv *env, jobject self, jobject resolver) {
    if (bubbleResolver) (*env)->DeleteGlobalRef(env, bubbleResolver);
    bubbleResolver = resolver ? (*env)->NewGlobalRef(env, resolver) : NULL;
}

/* the box last asked for: lowest and highest latitude, then longitude */
static double asked[4];

/*
 * Asks TrafficFeed for the incidents around the view (its corners' bounds, widened by half the
 * view on each side) when the view has left the box last asked for, or always when forced.
 */
static void requestIncidents(JNIEnv *env, int force) {
    if (!traffic || width <= 0 || height <= 0) return;
    double lo[2] = { 90, 180 }, hi[2] = { -90, -180 };
    for (int c = 0; c < 4; c++) {
        double la, ln;
        unproject(camLat, camLon, camZoom, camHeading, c % 2 ? width : 0, c / 2 ? height : 0, &la, &ln);
        if (la < lo[0]) lo[0] = la;
        if (la > hi[0]) hi[0] = la;
        if (ln < lo[1]) lo[1] = ln;
        if (ln > hi[1]) hi[1] = ln;
    }
    if (!force && lo[0] >= asked[0] && hi[0] <= asked[1] && lo[1] >= asked[2] && hi[1] <= asked[3]) return;
    double dLat = (hi[0] - lo[0]) / 2, dLon = (hi[1] - lo[1]) / 2;
    asked[0] = lo[0] - dLat; asked[1] = hi[0] + dLat; asked[2] = lo[1] - dLon; asked[3] = hi[1] + dLon;
    jclass feed = (*env)->FindClass(env, "com/evridor/map3d/internal/jni/TrafficFeed");
    jmethodID m = feed ? (*env)->GetStaticMethodID(env, feed, "request", "(DDDD)V") : NULL;
    if (!m) { (*env)->ExceptionClear(env); return; }
    (*env)->CallStaticVoidMethod(env, feed, m, asked[1], asked[2], asked[0], asked[3]);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

static void showTraffic(JNIEnv *env, jobject self, jboolean v) {
    traffic = v;
    requestIncidents(env, 1);
}

static void text(JNIEnv *env, jstring s, char *out, int size) {
    out[0] = 0;
    if (!s) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    strncpy(out, c, size - 1);
    out[size - 1] = 0;
    (*env)->ReleaseStringUTFChars(env, s, c);
}

/* an incident from TrafficFeed: one at the same point is replaced */
static void incident(JNIEnv *env, jclass c, jdouble lat, jdouble lon, jlong entry, jlong start, jlong end,
                     jstring road, jstring description) {
    int i = 0;
    while (i < incidentCount && (incidents[i].lat != lat || incidents[i].lon != lon)) i++;
    if (i == MAX_INCIDENTS) return;
    if (i == incidentCount) incidentCount++;
    Incident *in = &incidents[i];
    in->lat = lat; in->lon = lon; in->entry = entry; in->start = start; in->end = end;
    text(env, road, in->road, sizeof(in->road));
    text(env, description, in->description, sizeof(in->description));
}

/* a tap on a shown incident: the app's bubble for it is shown there, then the click is reported */
static int tapIncident(JNIEnv *env, float x, float y) {
    int hit = -1;
    double best = 30 * 30, sx = 0, sy = 0;
    for (int i = 0; traffic && i < incidentCount; i++) {
        double ix, iy;
        project(camLat, camLon, camZoom, camHeading, incidents[i].lat, incidents[i].lon, &ix, &iy);
        double d = (ix - x) * (ix - x) + (iy - y) * (iy - y);
        if (d <= best) { best = d; hit = i; sx = ix; sy = iy; }
    }
    if (hit < 0) return 0;
    Incident *in = &incidents[hit];
    if (bubbleResolver) {
        jclass cls = (*env)->GetObjectClass(env, bubbleResolver);
        jmethodID m = (*env)->GetMethodID(env, cls, "getTrafficIncidentBubble",
                                          "(IIJJJLjava/lang/String;Ljava/lang/String;DD)Lcom/evridor/map3d/model/Bubble;");
        jobject bubble = m ? (*env)->CallObjectMethod(env, bubbleResolver, m, 0, hit + 1, in->entry, in->start, in->end,
                                                      (*env)->NewStringUTF(env, in->description),
                                                      (*env)->NewStringUTF(env, in->road), in->lat, in->lon) : NULL;
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        if (bubble) {
            jmethodID show = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bubble), "show", "(FFI)V");
            if (show) (*env)->CallVoidMethod(env, bubble, show, (jfloat) sx, (jfloat) sy, 0);
            if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        }
    }
    callVoid(env, "onTrafficIncidentPinClicked", "(DD)V", in->lat, in->lon);
    return 1;
}

/* a pin's bubble, if it has one, shown at the bubble anchor of the pin's selected image */
static void showBubble(JNIEnv *env, Elem *pin) {
    if (!pin->bubble) return;
    double sx, sy;
    project(camLat, camLon, camZoom, camHeading, pin->lat, pin->lon, &sx, &sy);
    jmethodID show = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, pin->bubble), "show", "(FFI)V");
    if (show) (*env)->CallVoidMethod(env, pin->bubble, show, (jfloat) (sx + pin->a), (jfloat) (sy + pin->b), 0);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

/*
 * A tap on a shown marker, where no pin is, is reported as the marker's click; a pin that the app
 * puts there and selects on the click shows its bubble, as a tapped pin's does.
 */
static int tapMarker(JNIEnv *env, float x, float y) {
    int tiles[64], shown = tilesInView(env, tiles, 64);
    Elem *hit = NULL;
    double best = 30 * 30;
    for (int i = 0; i < MAX_ELEMS; i++) {
        if (!markerShown(&elems[i], tiles, shown)) continue;
        double sx, sy;
        project(camLat, camLon, camZoom, camHeading, elems[i].lat, elems[i].lon, &sx, &sy);
        double d = (sx - x) * (sx - x) + (sy - y) * (sy - y);
        if (d <= best) { best = d; hit = &elems[i]; }
    }
    if (!hit) return 0;
    int first = nextId;
    callVoid(env, "onMarkerClicked", "(I)V", hit->id);
    for (int i = 0; i < MAX_ELEMS; i++)
        if (elems[i].kind == K_PIN && elems[i].id >= first && elems[i].selected) showBubble(env, &elems[i]);
    return 1;
}

static void snapShot(JNIEnv *env, jobject self, jobject callback, jint x, jint y, jint w, jint h) {
    if (w <= 0 || h <= 0) { x = 0; y = 0; w = width; h = height; }
    jclass cls = (*env)->GetObjectClass(env, callback);
    if (w <= 0 || h <= 0) {
        jmethodID err = (*env)->GetMethodID(env, cls, "onError", "(I)V");
        if (err) (*env)->CallVoidMethod(env, callback, err, 1);
        return;
    }
    jsize n = w * h * 4;
    jbyte *px = malloc(n);
    for (jsize i = 0; i < n; i += 4) {
        px[i] = (jbyte) (nightMode ? 40 : 232); px[i + 1] = (jbyte) (nightMode ? 44 : 230);
        px[i + 2] = (jbyte) (nightMode ? 52 : 222); px[i + 3] = (jbyte) 255;
        int row = y + i / 4 / w;
        if (doppler) { px[i] = (jbyte) 90; px[i + 1] = (jbyte) 140; px[i + 2] = (jbyte) 230; }
        if (optionalShown[0]) { px[i] = (jbyte) 70; px[i + 1] = (jbyte) 90; px[i + 2] = (jbyte) 50; }
        if (traffic && abs(row - height / 2) <= 3) { px[i] = (jbyte) 40; px[i + 1] = (jbyte) 180; px[i + 2] = (jbyte) 60; }
    }
    for (int i = 0; traffic && i < incidentCount; i++) {
        double sx, sy;
        project(camLat, camLon, camZoom, camHeading, incidents[i].lat, incidents[i].lon, &sx, &sy);
        for (int dy = -4; dy <= 4; dy++)
            for (int dx = -4; dx <= 4; dx++) {
                int px2 = (int) sx + dx - x, py2 = (int) sy + dy - y;
                if (px2 < 0 || py2 < 0 || px2 >= w || py2 >= h) continue;
                jbyte *p = px + (py2 * w + px2) * 4;
                p[0] = (jbyte) 240; p[1] = (jbyte) 140; p[2] = 0; p[3] = (jbyte) 255;
            }
    }
    int tiles[64], shown = tilesInView(env, tiles, 64);
    /* the shown tiles' markers as purple squares, then the visible pins as smaller red ones over them */
    for (int i = 0; i < 2 * MAX_ELEMS; i++) {
        Elem *e = &elems[i % MAX_ELEMS];
        int marker = i < MAX_ELEMS, r = marker ? 5 : 3;
        if (marker ? !markerShown(e, tiles, shown) : e->kind != K_PIN || !e->visible) continue;
        double sx, sy;
        project(camLat, camLon, camZoom, camHeading, e->lat, e->lon, &sx, &sy);
        for (int dy = -r; dy <= r; dy++)
            for (int dx = -r; dx <= r; dx++) {
                int px2 = (int) sx + dx - x, py2 = (int) sy + dy - y;
                if (px2 < 0 || py2 < 0 || px2 >= w || py2 >= h) continue;
                jbyte *p = px + (py2 * w + px2) * 4;
                p[0] = (jbyte) (marker ? 150 : 200); p[1] = (jbyte) (marker ? 60 : 30); p[2] = (jbyte) (marker ? 200 : 30);
                p[3] = (jbyte) 255;
            }
    }
    jbyteArray data = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, data, 0, n, px);
    free(px);
    jmethodID ok = (*env)->GetMethodID(env, cls, "onSuccessed", "([BII)V");
    if (ok) (*env)->CallVoidMethod(env, callback, ok, data, w, h);
}

static void getCompassBoundingBox(JNIEnv *env, jobject self, jfloatArray r) {
    float box[4] = { width - 80.0f, 16.0f, width - 16.0f, 80.0f };
    if (r && (*env)->GetArrayLength(env, r) >= 4) (*env)->SetFloatArrayRegion(env, r, 0, 4, box);
}

/* gestures move the camera; a tap on a pin selects it and reports the click */
static jint gesture(JNIEnv *env, jobject self, jint type, jint state, jfloat scale, jfloat rotation, jfloat tilt,
                    jfloat x, jfloat y, jfloat vx, jfloat vy, jfloat vs, jfloat vr, jfloat sizeX, jfloat sizeY) {
    if (!mapCreated) return 0;
    if (sizeX > 0 && sizeY > 0) { width = (int) sizeX; height = (int) sizeY; }
    if (state == 1) {
        gestureLat = camLat; gestureLon = camLon; gestureZoom = camZoom; gestureHeading = camHeading;
        gestureTilt = camTilt; gestureRotation = rotation; gestureX = x; gestureY = y;
        if (type >= 1 && type <= 4 && controller) { /* it cancels the running camera moves (AnimationEnd.java) */
            jclass end = (*env)->FindClass(env, "com/evridor/map3d/internal/jni/AnimationEnd");
            jmethodID cancel = (*env)->GetStaticMethodID(env, end, "cancel", "(Lcom/evridor/map3d/internal/jni/NativeMapController;)V");
            (*env)->CallStaticVoidMethod(env, end, cancel, controller);
        }
    }
    switch (type) {
    case 1: /* tilt: the gesture's change on the tilt it began with */
        camTilt = clampTilt(gestureTilt + tilt);
        break;
    case 2: /* rotate: the fingers' turn since the gesture began */
        camHeading = normHeading(gestureHeading + rotation - gestureRotation);
        if (state == 1 && gpsMode == GPS_FOLLOW) callVoid(env, "onCameraLimited", "(I)V", LIMIT_ROTATION);
        break;
    case 3: /* pinch */
        if (scale > 0) camZoom = clampZoom(gestureZoom + (float) log2(scale));
        break;
    case 4: { /* move */
        if (state == 1 && gpsMode >= GPS_FOLLOW_ANY_HEADING) callVoid(env, "onCameraLimited", "(I)V", LIMIT_LOCATION);
        double sx, sy;
        project(gestureLat, gestureLon, camZoom, camHeading, gestureLat, gestureLon, &sx, &sy);
        unproject(gestureLat, gestureLon, camZoom, camHeading, sx - (x - gestureX), sy - (y - gestureY),
                  &camLat, &camLon);
        break;
    }
    case 5: { /* tap */
        if (tapIncident(env, x, y)) return 1;
        int hit = 0;
        double best = 30 * 30;
        for (int i = 0; i < MAX_ELEMS; i++) {
            if (elems[i].kind != K_PIN || !elems[i].visible) continue;
            double sx, sy;
            project(camLat, camLon, camZoom, camHeading, elems[i].lat, elems[i].lon, &sx, &sy);
            double d = (sx - x) * (sx - x) + (sy - y) * (sy - y);
            if (d <= best) { best = d; hit = elems[i].id; }
        }
        if (!hit) return tapMarker(env, x, y);
        for (int i = 0; i < MAX_ELEMS; i++) {
            if (elems[i].kind != K_PIN) continue;
            if (elems[i].selected && elems[i].id != hit && elems[i].bubble) { /* a pin left selected hides its bubble */
                jmethodID hide = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, elems[i].bubble), "hide", "()V");
                if (hide) (*env)->CallVoidMethod(env, elems[i].bubble, hide);
                if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
            }
            elems[i].selected = elems[i].id == hit;
        }
        showBubble(env, find(hit, K_PIN)); /* the tapped pin's bubble is shown above it */
        callVoid(env, "onPinClicked", "(I)V", hit);
        return 1;
    }
    case 6: /* double tap zooms in */
        if (state == 3 || state == 0) camZoom = clampZoom(camZoom + 1);
        break;
    case 7: /* two-finger tap zooms out */
        if (state == 3 || state == 0) camZoom = clampZoom(camZoom - 1);
        break;
    default:
        return 0;
    }
    cameraChanged(env);
    return 1;
}

static void noop(JNIEnv *env, jobject self) { }
static void noopZ(JNIEnv *env, jobject self, jboolean b) { }
static void noopI(JNIEnv *env, jobject self, jint i) { }
static void noopIZ(JNIEnv *env, jobject self, jint i, jboolean b) { }
static void noopF(JNIEnv *env, jobject self, jfloat f) { }
static void noopFF(JNIEnv *env, jobject self, jfloat a, jfloat b) { }
static void noopSS(JNIEnv *env, jobject self, jstring a, jstring b) { }
static void noopIIII(JNIEnv *env, jobject self, jint a, jint b, jint c, jint d) { }
static void noopII(JNIEnv *env, jobject self, jint a, jint b) { }
static void prefetchArea(JNIEnv *env, jobject self, jdouble lat, jdouble lon, jfloat r, jfloat w, jfloat h) { }
static void prefetchRoute(JNIEnv *env, jobject self, jdoubleArray pts, jdouble heading, jdouble tilt, jfloat zoom) { }

static double getDouble(JNIEnv *env, jobject o, const char *name) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), name, "()D");
    if (!m) { (*env)->ExceptionClear(env); return 0; }
    return (*env)->CallDoubleMethod(env, o, m);
}

/* the device's position; the camera follows it in the follow modes (with its heading in follow-me) */
static void setAvatarLocation(JNIEnv *env, jobject self, jobject location) {
    if (!location || gpsMode < GPS_FOLLOW_ANY_HEADING) return;
    camLat = getDouble(env, location, "getLatitude");
    camLon = getDouble(env, location, "getLongitude");
    double heading = getDouble(env, location, "getHeading");
    if (gpsMode == GPS_FOLLOW && heading >= 0 && heading <= 360) camHeading = normHeading((float) heading);
    cameraChanged(env);
}

static void setGpsMode(JNIEnv *env, jobject self, jint mode) { gpsMode = mode; }

static void stopAnimations(JNIEnv *env, jobject self, jint ids) { }

static void masterClear(JNIEnv *env, jobject self) {
    memset(elems, 0, sizeof(elems));
}

/* ---- NativeMapSurfaceController ---- */

static void surfaceCreated(JNIEnv *env, jobject self, jobject surface) { }
static void surfaceDestroyed(JNIEnv *env, jobject self) { }
static void surfaceSizeChanged(JNIEnv *env, jobject self, jint w, jint h) {
    width = w;
    height = h;
    if (mapReady) cameraChanged(env); /* a ready map's new size moves each pin's screen point, and its bubble */
    readyIfSized(env);
}

#define M(n, s, f) { (char *) n, (char *) s, (void *) f }

static JNINativeMethod controllerMethods[] = {
    M("createMapContext", "(I)V", createMapContext),
    M("destroyMapContext", "()V", destroyMapContext),
    M("addLayer", "(Ljava/lang/Object;IIIIIZ)I", addLayer),
    M("onSurfaceUpdated", "(Ljava/lang/Object;)V", surfaceUpdated),
    M("removeLayer", "(I)V", removeLayer),
    M("enableCustomLayerCollisionDetection", "(IZ)V", layerFlag),
    M("createCamera", "(DDFFFIIII[D[D[F[F[F)V", cameraAtPosition),
    M("createCamera", "(IIFDDDD[D[D[F[F[F)V", cameraForBox),
    M("createCamera", "(DDDIIFFFFFFF[D[D[F[F[F)V", cameraForRadius),
    M("getCamera", "([D[D[F[F[F)Z", getCamera),
    M("setCamera", "(DDFFFZIII)V", setCamera),
    M("setAvatarLocation", "(Ljava/lang/Object;)V", setAvatarLocation),
    M("setAvatarMode", "(I)V", noopI),
    M("setAvatarScale", "(F)V", noopF),
    M("setCompassIcons", "(Ljava/lang/String;Ljava/lang/String;)V", noopSS),
    M("setCompassEnabled", "(Z)V", noopZ),
    M("setCompassPosition", "(FF)V", noopFF),
    M("enableReferenceCenter", "(Z)V", noopZ),
    M("setGpsMode", "(I)V", setGpsMode),
    M("addPin", "(DDFFFF[B[B[F[F[F[FIIIILcom/evridor/map3d/model/Bubble;)I", addPin),
    M("removePin", "(I)V", removePin),
    M("removeAllPins", "()V", removeAllPins),
    M("updatePinPosition", "(IDD)V", updatePinPosition),
    M("selectPin", "(IZ)V", selectPin),
    M("getSelectedElements", "()[I", getSelectedElements),
    M("setPolylineVisible", "(IZ)V", setPolylineVisible),
    M("setLayerVisible", "(IZ)V", setLayerVisible),
    M("stopAnimations", "(I)V", stopAnimations),
    M("setCircleVisible", "(IZ)V", setCircleVisible),
    M("updateRect2D", "(IDDF)V", updateRect2D),
    M("removeGeoGraphics", "([I)V", removeGeoGraphics),
    M("addPolyline", "(FI[D[I[I[I[F[Ljava/lang/Object;[II[I[IIB)I", addPolyline),
    M("setPolylineWidth", "(IF)V", setPolylineWidth),
    M("setPolylineZOrder", "(II)V", setPolylineZOrder),
    M("enableGeoGraphicsSelectedListner", "(IZ)V", noopIZ),
    M("selectGeoGraphics", "(IZ)V", selectGeoGraphics),
    M("addCircle", "(DDFIIIZ)I", addCircle),
    M("setCircleCenter", "(IDD)V", setCircleCenter),
    M("setCircleRadius", "(IF)V", setCircleRadius),
    M("setCircleFillColor", "(II)V", setCircleColor),
    M("setCircleStrokeColor", "(II)V", setCircleColor),
    M("setPolylineColors", "(I[I)V", setPolylineColors),
    M("toScreenPosition", "(DD[I[I)Z", toScreenPosition),
    M("fromScreenPosition", "(II[D[D)Z", fromScreenPosition),
    M("metersPerPixel", "()D", metersPerPixel),
    M("prefetch", "(DDFFF)V", prefetchArea),
    M("setReferenceCenter", "(FF)V", noopFF),
    M("setPosition", "(DD)V", setPosition),
    M("addRect2D", "(DDFFFI[BZ)I", addRect2D),
    M("addTexture", "(I[B)V", addTexture),
    M("removeRect2D", "(I)V", removeRect2D),
    M("removeTexture", "(I)V", removeTexture),
    M("setRect2DVisible", "(IZ)V", setRect2DVisible),
    M("setRect2DSize", "(IFF)V", setRect2DSize),
    M("removeAllRect2Ds", "()V", removeAllRect2Ds),
    M("removeAllTextures", "()V", removeAllTextures),
    M("removeCircle", "(I)V", removeCircle),
    M("removeAllCircles", "()V", removeAllCircles),
    M("setNightMode", "(I)V", setNightMode),
    M("isNightMode", "()Z", isNightMode),
    M("setPinBubbleResolver", "(Ljava/lang/Object;)V", setPinBubbleResolver),
    M("setAnimationLayerOpacity", "(I)V", noopI),
    M("createMap", "(DDDIIIZZZILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Object;"
                   "Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;)V", createMap),
    M("createTile", "(IIII[I[F[F[D[Ljava/lang/Object;[I)I", createTile),
    M("destroyTile", "(I)V", destroyTile),
    M("pauseDoppler", "()V", noop),
    M("playDoppler", "()V", noop),
    M("showDoppler", "(Z)V", showDoppler),
    M("beginAtomicUpdate", "()V", noop),
    M("endAtomicUpdate", "()V", noop),
    M("configureMetadata", "(IZ)V", noopIZ),
    M("showTraffic", "(Z)V", showTraffic),
    M("showOptionalLayer", "([BZ)V", showOptionalLayer),
    M("snapShot", "(Ljava/lang/Object;IIII)V", snapShot),
    M("invalidateLayer", "(I)V", noopI),
    M("invalidateLayer", "(IIII)V", noopIIII),
    M("invalidateLayer", "(II)V", noopII),
    M("enableDebugView", "(Z)V", noopZ),
    M("setNavigationModeEnabled", "(Z)V", noopZ),
    M("setBackground", "(Z)V", noopZ),
    M("prefetch", "([DDDF)V", prefetchRoute),
    M("masterClear", "()V", masterClear),
    M("handleViewGesture", "(IIFFFFFFFFFFF)I", gesture),
    M("getCompassBoundingBox", "([F)V", getCompassBoundingBox),
};

static JNINativeMethod surfaceMethods[] = {
    M("handleViewGesture", "(IIFFFFFFFFFFF)I", gesture),
    M("onSurfaceCreated", "(Ljava/lang/Object;)V", surfaceCreated),
    M("onSurfaceDestroyed", "()V", surfaceDestroyed),
    M("onSurfaceUpdated", "(Ljava/lang/Object;)V", surfaceCreated),
    M("onSurfaceSizeChanged", "(II)V", surfaceSizeChanged),
};

static JNINativeMethod feedMethods[] = {
    M("incident", "(DDJJJLjava/lang/String;Ljava/lang/String;)V", incident),
};

static void registerAll(JNIEnv *env, const char *name, JNINativeMethod *methods, int n) {
    jclass cls = (*env)->FindClass(env, name);
    if (!cls) { (*env)->ExceptionClear(env); return; }
    for (int i = 0; i < n; i++)
        if ((*env)->RegisterNatives(env, cls, &methods[i], 1) != 0) (*env)->ExceptionClear(env);
}

JNIEXPORT jint JNI_OnLoad(JavaVM *jvm, void *reserved) {
    JNIEnv *env;
    vm = jvm;
    if ((*jvm)->GetEnv(jvm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    registerAll(env, "com/evridor/map3d/internal/jni/NativeMapController", controllerMethods,
                sizeof(controllerMethods) / sizeof(controllerMethods[0]));
    registerAll(env, "com/evridor/map3d/internal/nbui/NativeMapSurfaceController", surfaceMethods,
                sizeof(surfaceMethods) / sizeof(surfaceMethods[0]));
    registerAll(env, "com/evridor/map3d/internal/jni/TrafficFeed", feedMethods, 1);
    return JNI_VERSION_1_6;
}
