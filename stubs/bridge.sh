#!/usr/bin/env bash
# Stand-in for the native engine library: builds TARGET/libpelmevia.so from bridge.c and one
# forwarding function for each native method declared in the javac -h headers under TARGET/jni.
# Usage: bridge.sh JAVA_HOME TARGET
set -euo pipefail
java_home=$1 target=$2
awk '
  /^ \* Class:/ { cls = $3; gsub("_", "/", cls) }
  /^ \* Method:/ { name = $3 }
  /^ \* Signature:/ { sig = $3 }
  /^JNIEXPORT/ { ret = $2; fn = $4 }
  /^  \(JNIEnv/ {
    n = split(substr($0, 4, length($0) - 5), t, ", ")
    args = "JNIEnv *e, jobject s"; pass = "s"
    for (i = 3; i <= n; i++) { args = args ", " t[i] " a" i; pass = pass ", a" i }
    field = ret == "jboolean" ? ".z" : ret == "jint" ? ".i" : ret == "jlong" ? ".j" : \
            ret == "jfloat" ? ".f" : ret == "jdouble" ? ".d" : ".l"
    printf "JNIEXPORT %s JNICALL %s(%s) {\n", ret, fn, args
    printf "  %scall(e, \"%s\", \"%s\", \"%s\", %s)%s;\n}\n", ret == "void" ? "" : "return ", \
        cls, name, sig, pass, ret == "void" ? "" : field
  }' "$target"/jni/*.h > "$target/jni/natives.inc"
gcc -shared -fPIC -O2 -Wall -I"$java_home/include" -I"$java_home/include/linux" \
    -I"$target/jni" "$(dirname "$0")/bridge.c" -o "$target/libpelmevia.so"
