/*
 * Stand-in for the native core library "ltkcommon" (the native core is not rebuilt here). It hands
 * out non-zero context handles, one per live context, and keeps each context's QA log settings.
 * There is no native network behind it, so an upload reports that the network is unavailable.
 * It also holds the trees of NativeMutableTPSElement (a name, named byte attributes, ordered
 * children and a parent per element) and the bytes written to NativeQALog.
 * Native methods are registered in JNI_OnLoad.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define MAX_CONTEXTS 64
#define NETWORK_UNAVAILABLE 2000

typedef struct {
    int handle, logging, configured, maxSize;
} Context;

static Context contexts[MAX_CONTEXTS];
static int nextHandle = 1;

static Context *find(jlong handle) {
    for (int i = 0; i < MAX_CONTEXTS; i++)
        if (contexts[i].handle != 0 && contexts[i].handle == handle) return &contexts[i];
    return NULL;
}

static jint createNativeContext(JNIEnv *env, jobject self, jobject options, jfloat bandwidth, jstring mdn) {
    if (!options) return 0;
    for (int i = 0; i < MAX_CONTEXTS; i++) {
        if (contexts[i].handle == 0) {
            memset(&contexts[i], 0, sizeof(Context));
            contexts[i].handle = nextHandle++;
            return contexts[i].handle;
        }
    }
    return 0;
}

static void destroyNativeContext(JNIEnv *env, jobject self, jint handle) {
    Context *c = find(handle);
    if (c) c->handle = 0;
}

static void createQalog(JNIEnv *env, jobject self, jlong handle, jobject context) { }

static void setQaLogConfiguration(JNIEnv *env, jobject self, jlong handle, jint levels, jint flags, jint options,
                                  jint base, jlong filter, jstring device, jint maxSize, jstring file) {
    Context *c = find(handle);
    if (c) { c->configured = 1; c->maxSize = maxSize; }
}

static void startLogging(JNIEnv *env, jobject self, jlong handle, jboolean on) {
    Context *c = find(handle);
    if (c) c->logging = on;
}

static void updateToken(JNIEnv *env, jobject self, jlong handle, jobject token) { }

static void call(JNIEnv *env, jobject self, const char *name, const char *sig, jint arg) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), name, sig);
    if (!m) { (*env)->ExceptionClear(env); return; }
    if (sig[1] == ')') (*env)->CallVoidMethod(env, self, m);
    else (*env)->CallVoidMethod(env, self, m, arg);
}

static void uploadLogFile(JNIEnv *env, jobject self, jlong handle) {
    call(env, self, "onRequestStart", "()V", 0);
    call(env, self, "onRequestError", "(I)V", NETWORK_UNAVAILABLE);
}

static void cancelUpload(JNIEnv *env, jobject self, jlong handle) {
    call(env, self, "onRequestCancelled", "()V", 0);
}

/* ---- NativeMutableTPSElement ---- */

typedef struct Attr { char *name; jbyte *value; int length; struct Attr *next; } Attr;
typedef struct Elem {
    char *name;
    Attr *attrs;
    long parent;           /* handle of the parent, 0 for none */
    long *children;
    int childCount, childCap;
} Elem;

static Elem **elems;
static long elemCount, elemCap;

static Elem *elem(long handle) { return handle >= 1 && handle <= elemCount ? elems[handle - 1] : NULL; }

static char *dupString(JNIEnv *env, jstring s) {
    if (!s) return strdup("");
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *d = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return d;
}

static jfieldID handleField(JNIEnv *env, jobject self) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "handle", "J");
}

static Elem *self(JNIEnv *env, jobject obj) { return elem((long) (*env)->GetLongField(env, obj, handleField(env, obj))); }

static jobject wrap(JNIEnv *env, jobject any, long handle) {
    if (!handle) return NULL;
    jclass cls = (*env)->GetObjectClass(env, any);
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    if (!ctor) { (*env)->ExceptionClear(env); return NULL; }
    return (*env)->NewObject(env, cls, ctor, (jlong) handle);
}

static jlong tpsCreate(JNIEnv *env, jobject obj, jstring name) {
    if (elemCount == elemCap) {
        elemCap = elemCap ? elemCap * 2 : 64;
        elems = realloc(elems, elemCap * sizeof(Elem *));
    }
    Elem *e = calloc(1, sizeof(Elem));
    e->name = dupString(env, name);
    elems[elemCount++] = e;
    return elemCount;
}

static jstring tpsGetName(JNIEnv *env, jobject obj) {
    Elem *e = self(env, obj);
    return e ? (*env)->NewStringUTF(env, e->name) : NULL;
}

static Attr *findAttr(Elem *e, const char *name) {
    for (Attr *a = e->attrs; a; a = a->next)
        if (!strcmp(a->name, name)) return a;
    return NULL;
}

static void tpsSetAttr(JNIEnv *env, jobject obj, jstring name, jbyteArray value, jint length) {
    Elem *e = self(env, obj);
    if (!e || !name) return;
    char *n = dupString(env, name);
    Attr *a = findAttr(e, n);
    if (!a) {
        a = calloc(1, sizeof(Attr));
        a->name = n;
        Attr **tail = &e->attrs;          /* attributes keep the order they were set in */
        while (*tail) tail = &(*tail)->next;
        *tail = a;
    } else {
        free(n);
        free(a->value);
    }
    int max = value ? (*env)->GetArrayLength(env, value) : 0;
    a->length = length < 0 ? 0 : (length > max ? max : length);
    a->value = malloc(a->length ? a->length : 1);
    if (a->length) (*env)->GetByteArrayRegion(env, value, 0, a->length, a->value);
}

static jbyteArray tpsGetAttr(JNIEnv *env, jobject obj, jstring name) {
    Elem *e = self(env, obj);
    if (!e || !name) return NULL;
    char *n = dupString(env, name);
    Attr *a = findAttr(e, n);
    free(n);
    if (!a) return NULL;
    jbyteArray r = (*env)->NewByteArray(env, a->length);
    (*env)->SetByteArrayRegion(env, r, 0, a->length, a->value);
    return r;
}

static jint tpsGetAttrCount(JNIEnv *env, jobject obj) {
    Elem *e = self(env, obj);
    int n = 0;
    if (e) for (Attr *a = e->attrs; a; a = a->next) n++;
    return n;
}

static jstring tpsGetAttrName(JNIEnv *env, jobject obj, jint index) {
    Elem *e = self(env, obj);
    if (!e) return NULL;
    Attr *a = e->attrs;
    for (int i = 0; a && i < index; i++) a = a->next;
    return a && index >= 0 ? (*env)->NewStringUTF(env, a->name) : NULL;
}

static void detach(long handle) {
    Elem *c = elem(handle), *p = c ? elem(c->parent) : NULL;
    if (!p) return;
    for (int i = 0; i < p->childCount; i++) {
        if (p->children[i] == handle) {
            memmove(&p->children[i], &p->children[i + 1], (p->childCount - i - 1) * sizeof(long));
            p->childCount--;
            break;
        }
    }
    c->parent = 0;
}

static void tpsAttach(JNIEnv *env, jobject obj, jobject child) {
    Elem *e = self(env, obj);
    if (!e || !child) return;
    long h = (long) (*env)->GetLongField(env, obj, handleField(env, obj));
    long ch = (long) (*env)->GetLongField(env, child, handleField(env, child));
    Elem *c = elem(ch);
    if (!c || ch == h) return;
    detach(ch);
    if (e->childCount == e->childCap) {
        e->childCap = e->childCap ? e->childCap * 2 : 4;
        e->children = realloc(e->children, e->childCap * sizeof(long));
    }
    e->children[e->childCount++] = ch;
    c->parent = h;
}

static jint tpsGetChildCount(JNIEnv *env, jobject obj) {
    Elem *e = self(env, obj);
    return e ? e->childCount : 0;
}

static jobject tpsGetChild(JNIEnv *env, jobject obj, jint index) {
    Elem *e = self(env, obj);
    return e && index >= 0 && index < e->childCount ? wrap(env, obj, e->children[index]) : NULL;
}

static jobject tpsGetParent(JNIEnv *env, jobject obj) {
    Elem *e = self(env, obj);
    return e ? wrap(env, obj, e->parent) : NULL;
}

static void tpsUnlink(JNIEnv *env, jobject obj) {
    detach((long) (*env)->GetLongField(env, obj, handleField(env, obj)));
}

/* ---- NativeQALog ---- */

static long qaLogBytes;
static int qaLogMapType;

static void createNativeQALog(JNIEnv *env, jobject obj, jint mapType) { qaLogMapType = mapType; }
static void writeBuffer(JNIEnv *env, jobject obj, jbyteArray buffer) {
    if (buffer) qaLogBytes += (*env)->GetArrayLength(env, buffer);
}

#define M(n, s, f) { (char *) n, (char *) s, (void *) f }

static JNINativeMethod methods[] = {
    M("createNativeContext", "(Ljava/lang/Object;FLjava/lang/String;)I", createNativeContext),
    M("destroyNativeContext", "(I)V", destroyNativeContext),
    M("createQalog", "(JLjava/lang/Object;)V", createQalog),
    M("uploadLogFile", "(J)V", uploadLogFile),
    M("setQaLogConfiguration", "(JIIIIJLjava/lang/String;ILjava/lang/String;)V", setQaLogConfiguration),
    M("startLogging", "(JZ)V", startLogging),
    M("updateToken", "(JLjava/lang/Object;)V", updateToken),
    M("cancelUpload", "(J)V", cancelUpload),
};

#define T "Lcom/jalnetec/jni/NativeMutableTPSElement;"

static JNINativeMethod tps[] = {
    M("create", "(Ljava/lang/String;)J", tpsCreate),
    M("getName", "()Ljava/lang/String;", tpsGetName),
    M("setAttr", "(Ljava/lang/String;[BI)V", tpsSetAttr),
    M("getAttr", "(Ljava/lang/String;)[B", tpsGetAttr),
    M("getAttrCount", "()I", tpsGetAttrCount),
    M("getAttrName", "(I)Ljava/lang/String;", tpsGetAttrName),
    M("attach", "(" T ")V", tpsAttach),
    M("getChildCount", "()I", tpsGetChildCount),
    M("getChild", "(I)" T, tpsGetChild),
    M("getParent", "()" T, tpsGetParent),
    M("unlink", "()V", tpsUnlink),
};

static JNINativeMethod qaLog[] = {
    M("createNativeQALog", "(I)V", createNativeQALog),
    M("writeBuffer", "([B)V", writeBuffer),
};

static void registerAll(JNIEnv *env, const char *name, JNINativeMethod *m, int n) {
    jclass cls = (*env)->FindClass(env, name);
    if (!cls) { (*env)->ExceptionClear(env); return; }
    for (int i = 0; i < n; i++)
        if ((*env)->RegisterNatives(env, cls, &m[i], 1) != 0) (*env)->ExceptionClear(env);
}

JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    registerAll(env, "com/evridor/common/jni/NativeNBContext", methods, sizeof(methods) / sizeof(methods[0]));
    registerAll(env, "com/jalnetec/jni/NativeMutableTPSElement", tps, sizeof(tps) / sizeof(tps[0]));
    registerAll(env, "com/jalnetec/jni/NativeQALog", qaLog, sizeof(qaLog) / sizeof(qaLog[0]));
    return JNI_VERSION_1_6;
}
