#!/usr/bin/env bash
# Resources of the build; see prepare.sh. Arguments: project root, build directory.
set -euo pipefail
root="$1"; out="$2"
fw=/usr/share/android-framework-res/framework-res.apk
flat="$out/res-flat"; mkdir -p "$flat" "$out/classes/com/android/tools" "$out/generated-sources/r"
# packages whose R the project's code imports, beside the manifest's own
own="com.ixmerex.apksure com.misaza.builder son.ysy.initializer.android game.hero.lib.upload.aws_cdn game.hero.lib.installer"
# the tree holds R$layout classes of its own for these: no R is generated for them
skip=" com.bumptech.glide.integration.okhttp com.bumptech.glide.integration.recyclerview "
# nor the layout class of these (their other resource classes are generated; the tree's layout ids are pinned)
nolayout="com.tbuonomo.viewpagerdotsindicator"
pkgs="$own"; libs=()
for f in "$out"/aar-files/*.aar; do
  name="$(basename "$f" .aar)"; aar="$out/aar/$name"
  [ "$f" -nt "$aar/.unpacked" ] && { rm -rf "$aar"; mkdir -p "$aar"; unzip -qqo "$f" -d "$aar" -x 'jni/*' 'assets/*'; touch "$aar/.unpacked"; }
  [ -f "$aar/classes.jar" ] && [ ! -f "$aar/.classes-done" ] && {
    (cd "$out/classes" && unzip -qqo "$aar/classes.jar" -x 'META-INF/MANIFEST.MF' 'module-info.class')
    python3 "$root/build/jetify.py" "$aar/classes.jar" "$out/classes"
    for j in "$aar"/libs/*.jar; do [ -f "$j" ] && (cd "$out/classes" && unzip -qqo "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class'); done
    touch "$aar/.classes-done"; }
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && [[ "$skip" != *" $pkg "* ]] && pkgs="$pkgs $pkg"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    if [ ! -f "$flat/$name.zip" ]; then
      # Debian's aapt2 and framework-res are API 29: folders for API 31 and later and the
      # android:lStar attribute (API 31) are left out.
      rm -rf "$out/aar-res/$name"; mkdir -p "$out/aar-res/$name"
      for d in "$aar"/res/*/; do
        q="$(basename "$d")"
        [[ "$q" =~ -v(3[1-9]|[4-9][0-9])($|-) ]] && continue
        cp -r "$d" "$out/aar-res/$name/"
      done
      { grep -rl 'android:lStar' "$out/aar-res/$name" || true; } | xargs -r sed -i '/android:lStar/d'
      aapt2 compile --dir "$out/aar-res/$name" -o "$flat/$name.zip"
    fi
    libs+=(-R "$flat/$name.zip")
  fi
done
rm -f "$flat/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$flat/app.zip"
# the resource ids the code was built with keep their values
python3 "$root/build/stable_ids.py" "$root" > "$out/stable-ids.txt"
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt2 link -I "$fw" --manifest "$root/src/main/AndroidManifest.xml" -o "$out/resources.ap_" \
  --auto-add-overlay --no-version-vectors --stable-ids "$out/stable-ids.txt" \
  --java "$out/generated-sources/r" --extra-packages "$(echo $pkgs | tr ' ' ':')" \
  "${libs[@]}" -R "$flat/app.zip" -A "$root/src/main/assets"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar, gone with android:lStar above:
# it points at the app:lStar entry of the same styleable, so colour state lists still inflate.
{ grep -rl 'int ColorStateListItem_lStar=' "$out/generated-sources/r" || true; } | xargs -r sed -i \
  's/^\( *public static \(final \)\?int \)ColorStateListItem_lStar=\(.*\)$/&\n\1ColorStateListItem_android_lStar=\3/'
for p in $nolayout; do
  sed -i '/^  public static final class layout {/,/^  }/d' "$out/generated-sources/r/${p//.//}/R.java"
done
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=game.hero.ui.element.traditional
PROPS
