#!/bin/sh
# Unpacks the AARs in target/aar: their classes go to target/classes, and aapt makes R and res.ap_.
set -e
cd target
res= packages=
for aar in aar/*.aar; do
	dir=${aar%.aar}
	unzip -qo $aar -d $dir
	[ ! -f $dir/classes.jar ] || unzip -qo $dir/classes.jar -d classes
	mkdir -p $dir/res gen
	res="$res -S $dir/res"
	packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
done
aapt package -f -m -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --auto-add-overlay \
	--extra-packages ${packages#:} -I /usr/share/android-framework-res/framework-res.apk -F res.ap_
