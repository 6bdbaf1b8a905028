#!/bin/bash
# usage: tools/keptout.sh [REPO_ROOT]  (default: the repository this script is in)
# Rewrites REPO_ROOT/kept-out.txt so that it lists exactly the source files (src/main/java, stubs/) that do not compile,
# with every file that cannot compile without one of them. Lines with a "# reason" stay as they are (those files stay
# out for good, even if they compile); every other file starts in and is moved out while it has an error:
# Kotlin first (Java sources visible; any Kotlin error stops all Kotlin output, so erroring .kt files go out and Kotlin
# runs again), then javac against the Kotlin classes; repeat until both compile cleanly.
# Class path: the Maven build's own (mvn clean generate-sources: libraries, AAR classes and R classes in target/classes).
# Logs: /tmp/keptout-<name>/kotlin-N.log, javac-N.log of round N. Files that were in before and are out again are printed.
set -eo pipefail; export LC_ALL=C
ROOT=$(cd "${1:-$(dirname "$0")/..}" && pwd); W=/tmp/keptout-$(basename $ROOT); rm -rf $W; mkdir -p $W
cd $ROOT
mvn -B -q clean generate-sources dependency:build-classpath -Dmdep.outputFile=$W/cp.txt -Dmdep.includeScope=compile > $W/mvn.log 2>&1 \
  || { tail -30 $W/mvn.log; exit 1; }
CP=$(tr ':' '\n' < $W/cp.txt | grep -v '\.aar$' | paste -sd:):$ROOT/target/classes
# the Kotlin compiler (the version the build uses), resolved through a throwaway POM
mkdir -p $W/kc && cat > $W/kc/pom.xml <<POM
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>kc</groupId><artifactId>kc</artifactId>
<version>1</version><packaging>pom</packaging><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>
<artifactId>kotlin-compiler-embeddable</artifactId><version>2.2.10</version></dependency></dependencies></project>
POM
(cd $W/kc && mvn -B -q dependency:build-classpath -Dmdep.outputFile=$W/kc.txt > $W/kc.log 2>&1) || { tail -30 $W/kc.log; exit 1; }
KOTLINC="java -Xmx12g -cp $(cat $W/kc.txt) org.jetbrains.kotlin.cli.jvm.K2JVMCompiler"

touch kept-out.txt
sed 's/[[:space:]]*#.*//; /^[[:space:]]*$/d' kept-out.txt | sort > $W/before.txt
grep '#' kept-out.txt | while read -r p rest; do [ -f "$p" ] && echo "$p $rest"; done > $W/reasons.txt || true
cut -d' ' -f1 $W/reasons.txt | sort > $W/out.txt
find $(ls -d src/main/java stubs 2>/dev/null) -name '*.java' -o -name '*.kt' | sort > $W/all.txt
# kclean=1: Kotlin compiled the current set; while only Java files go out after that, javac alone runs again (fast),
# then Kotlin once more to confirm (jout=1: Java files went out since Kotlin last compiled cleanly).
n=0 kclean=0 jout=0
while :; do
  n=$((n+1)); comm -23 $W/all.txt $W/out.txt > $W/in.txt
  grep '\.kt$' $W/in.txt > $W/kt.txt || true; grep '\.java$' $W/in.txt > $W/java.txt || true
  : > $W/err.txt; step=
  if [ $kclean = 0 ] && [ -s $W/kt.txt ]; then
    step=kotlin; rm -rf $W/kt; mkdir -p $W/kt
    $KOTLINC -d $W/kt -cp "$CP" -no-stdlib -no-reflect -jvm-target 17 -nowarn -Xnullability-annotations=@android.annotation:warn \
      -Xjava-source-roots=$(paste -sd, $W/java.txt) $(cat $W/kt.txt) > $W/kotlin-$n.log 2>&1 && kr=0 || kr=$?
    grep -oE '^[^ :]+\.(kt|java):[0-9]+:[0-9]+: error:' $W/kotlin-$n.log | cut -d: -f1 | sort -u > $W/err.txt || true
    if [ $kr != 0 ] && [ ! -s $W/err.txt ]; then tail -30 $W/kotlin-$n.log; echo "keptout: kotlinc failed without a file to blame"; exit 1; fi
    [ -s $W/err.txt ] || kclean=1
  fi
  if [ ! -s $W/err.txt ] && [ -s $W/java.txt ]; then
    step="$step javac"; rm -rf $W/java; mkdir -p $W/java
    javac -J-Xmx12g -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -implicit:none --release 17 -d $W/java \
      -cp "$CP:$W/kt" @$W/java.txt > $W/javac-$n.log 2>&1 && jr=0 || jr=$?
    grep -oE '^[^ :]+\.java:[0-9]+: error:' $W/javac-$n.log | cut -d: -f1 | sort -u > $W/err.txt || true
    if [ $jr != 0 ] && [ ! -s $W/err.txt ]; then tail -30 $W/javac-$n.log; echo "keptout: javac failed without a file to blame"; exit 1; fi
  fi
  echo "round $n ($step): $(wc -l < $W/kt.txt) kt + $(wc -l < $W/java.txt) java in, $(wc -l < $W/err.txt) with errors"
  if [ ! -s $W/err.txt ]; then
    [ $jout = 1 ] || break
    kclean=0 jout=0; continue
  fi
  [ $kclean = 1 ] && jout=1 || kclean=0
  sort -u $W/out.txt $W/err.txt -o $W/out.txt
done
{ cat $W/reasons.txt; comm -23 $W/out.txt <(cut -d' ' -f1 $W/reasons.txt | sort); } > kept-out.txt
echo "kept-out.txt: $(wc -l < kept-out.txt) files out, $(wc -l < $W/in.txt) in"
comm -13 $W/before.txt $W/out.txt | comm -12 - $W/all.txt > $W/back.txt
[ -s $W/before.txt ] && [ -s $W/back.txt ] && { echo "was in the build, now out again (why: $W/kotlin-N.log, javac-N.log of round N):"; cat $W/back.txt; }
true
