set -e
npm install
mvn -q dependency:copy-dependencies -DoutputDirectory=target/lib
cd target
A=/usr/lib/android-sdk/build-tools/debian/aapt2
C=../node_modules/@capacitor/android/capacitor/src/main
P=com.getcapacitor.android
R="-R c.zip -R app.zip"
$A compile --dir $C/res -o c.zip
$A compile --dir ../src/main/res -o app.zip
for f in lib/*.aar; do
n=$(basename $f .aar)
unzip -qo $f -d $n
mv $n/classes.jar lib/$n.jar
P=$P:$(grep -o 'package="[^"]*' $n/AndroidManifest.xml | cut -c10-)
[ ! -d $n/res ] || { $A compile --dir $n/res -o $n.zip; R="$R -R $n.zip"; }
done
$A link -I lib/android-all*.jar --manifest ../src/main/AndroidManifest.xml -A ../src/main/assets -A $C/assets $R --auto-add-overlay --java gen --extra-packages $P -o app.apk
rm gen/com/talvevio/demo/R.java
javac -d classes -cp 'lib/*' $(find ../src/main/java $C/java gen -name '*.java') ../src/test/java/com/talvevio/demo/*.java
java -cp 'lib/*:classes:../src/test/resources' org.junit.runner.JUnitCore com.talvevio.demo.MainActivityTest
