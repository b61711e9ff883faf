/*
 * Stand-in for the Mono for Android runtime's native side. mono.android.Runtime.bind binds a peer's
 * native method with RegisterNatives to the function below for its parameter shape; that function
 * boxes the arguments into an Object[] and hands them to mono.android.Runtime.invoke.
 */
#include <jni.h>
#include <string.h>

static jclass runtime;
static jmethodID invoke;

static jobject forward (JNIEnv *env, jobject self, jsize count, const jobject *values)
{
	jobjectArray args = (*env)->NewObjectArray (env, count, (*env)->FindClass (env, "java/lang/Object"), NULL);
	for (jsize i = 0; i < count; i++)
		(*env)->SetObjectArrayElement (env, args, i, values [i]);
	return (*env)->CallStaticObjectMethod (env, runtime, invoke, self, args);
}

static jobject box (JNIEnv *env, const char *type, const char *signature, jvalue value)
{
	jclass cls = (*env)->FindClass (env, type);
	return (*env)->CallStaticObjectMethodA (env, cls, (*env)->GetStaticMethodID (env, cls, "valueOf", signature), &value);
}

static void call_V (JNIEnv *env, jobject self)
{
	forward (env, self, 0, NULL);
}

static void call_LV (JNIEnv *env, jobject self, jobject a)
{
	forward (env, self, 1, &a);
}

static jobject call_LL (JNIEnv *env, jobject self, jobject a)
{
	return forward (env, self, 1, &a);
}

static void call_LIV (JNIEnv *env, jobject self, jobject a, jint b)
{
	jobject values [] = { a, box (env, "java/lang/Integer", "(I)Ljava/lang/Integer;", (jvalue) { .i = b }) };
	forward (env, self, 2, values);
}

static void call_LLLV (JNIEnv *env, jobject self, jobject a, jobject b, jobject c)
{
	jobject values [] = { a, b, c };
	forward (env, self, 3, values);
}

static void call_LLJJV (JNIEnv *env, jobject self, jobject a, jobject b, jlong c, jlong d)
{
	jobject values [] = { a, b,
		box (env, "java/lang/Long", "(J)Ljava/lang/Long;", (jvalue) { .j = c }),
		box (env, "java/lang/Long", "(J)Ljava/lang/Long;", (jvalue) { .j = d }) };
	forward (env, self, 4, values);
}

static const struct { const char *shape; void *function; } shapes [] = {
	{ "()V", call_V }, { "(L)V", call_LV }, { "(L)L", call_LL },
	{ "(LI)V", call_LIV }, { "(LLL)V", call_LLLV }, { "(LLJJ)V", call_LLJJV },
};

/* The shape of a JNI signature: each object parameter as L, primitives as they are. */
static void shape_of (const char *signature, char *shape, size_t size)
{
	size_t n = 0;
	for (const char *p = signature; *p && n + 1 < size; p++) {
		if (*p == 'L') {
			p = strchr (p, ';');
			shape [n++] = 'L';
		} else {
			shape [n++] = *p;
		}
	}
	shape [n] = '\0';
}

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass cls, jclass target, jstring name, jstring signature)
{
	if (runtime == NULL) {
		runtime = (*env)->NewGlobalRef (env, cls);
		invoke = (*env)->GetStaticMethodID (env, runtime, "invoke", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
	}
	const char *n = (*env)->GetStringUTFChars (env, name, NULL);
	const char *s = (*env)->GetStringUTFChars (env, signature, NULL);
	char shape [64];
	shape_of (s, shape, sizeof shape);
	void *function = NULL;
	for (size_t i = 0; i < sizeof shapes / sizeof shapes [0]; i++)
		if (strcmp (shapes [i].shape, shape) == 0)
			function = shapes [i].function;
	if (function == NULL) {
		(*env)->ThrowNew (env, (*env)->FindClass (env, "java/lang/IllegalArgumentException"), s);
	} else {
		JNINativeMethod method = { (char *) n, (char *) s, function };
		(*env)->RegisterNatives (env, target, &method, 1);
	}
	(*env)->ReleaseStringUTFChars (env, name, n);
	(*env)->ReleaseStringUTFChars (env, signature, s);
}
