# Compile check for work in progress (no mvn): `check.sh r` regenerates R with aapt,
# `check.sh` compiles the Java sources, `check.sh kt` the Kotlin sources; errors go to stdout.
cd "$(dirname "$0")/.." || exit 2
CP="target/classes:$(cat target/cp.txt)"
out=$(mktemp -d)
case "$1" in
  r) bash build/aapt.sh 2>&1 | grep -v "caution: excluded" ;;
  kt) find src/main/java stubs target/generated-sources/r -name '*.kt' -o -name '*.java' > $out/src.txt
      java -cp "$(cat target/kc.txt)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -jvm-target 11 \
        -cp "$CP" -d $out @$out/src.txt 2>&1 | grep -v "^warning" ;;
  *)  find src/main/java stubs target/generated-sources/r -name '*.java' > $out/src.txt
      javac -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 10000 -d $out -cp "$CP:target/kotlin-classes" @$out/src.txt 2>&1 ;;
esac
rm -rf $out
