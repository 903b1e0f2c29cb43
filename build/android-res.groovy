// Run by gmavenplus in the app module (phase generate-sources).
//
// Generates the R classes of the app and of every Android library on the class path, with ids unique
// across all of them, and the Robolectric config that points at the app's manifest (and resources).
// Inputs: src/main/AndroidManifest.xml, src/main/res (optional), and META-INF/aar-res/** that
// aar-libs.groovy put into the androidx-libs / androidx-test-libs jars.
//
// Mode (property android.r.mode): aapt | rtxt | auto (default: aapt when /usr/bin/aapt exists)
//   aapt: Debian's aapt (1:10) over app res + all library res (--auto-add-overlay, --extra-packages),
//         against /usr/share/android-framework-res/framework-res.apk (API 29). Also writes
//         target/robolectric/resources.ap_, so Robolectric sees library strings/themes at run time.
//         aapt 10 predates two things the libraries use: <id name=".."/> (rewritten to
//         <item type="id" .../>) and framework attrs newer than API 29 (android:lStar): those are
//         dropped from the aapt input and put back into R (array + index, id from android-all).
//   rtxt: R classes from each AAR's R.txt (+ a scan of src/main/res), renumbered globally; no
//         resource table, so getString(libraryId) fails at run time, and Robolectric (which reads the
//         package and activities from the resource APK) cannot launch the manifest's activities.
import java.util.zip.ZipFile
import java.util.regex.Matcher

File base = new File(project.basedir, '../..').canonicalFile
File target = new File(project.build.directory)
File manifest = new File(base, 'src/main/AndroidManifest.xml')
File appRes = new File(base, 'src/main/res')
File gen = new File(target, 'generated-sources/r')
File work = new File(target, 'aar-res')
File robo = new File(target, 'robolectric')
def prop = { String k, String dflt -> session.userProperties[k] ?: project.properties[k] ?: dflt }
String frameworkApk = prop('android.framework.apk', '/usr/share/android-framework-res/framework-res.apk')
String aapt = prop('android.aapt', '/usr/bin/aapt')
String mode = prop('android.r.mode', 'auto')
if (mode == 'auto') mode = (new File(aapt).canExecute() && new File(frameworkApk).exists()) ? 'aapt' : 'rtxt'

gen.deleteDir(); work.deleteDir(); gen.mkdirs(); work.mkdirs(); robo.mkdirs()
String appPkg = (manifest.text =~ /(?s)<manifest[^>]*?\spackage="([^"]+)"/).with { it.find() ? it.group(1) : null }
if (!appPkg) throw new IllegalStateException("no package attribute in ${manifest}")

// 1. Library resources, in class path order (androidx-libs before androidx-test-libs).
class Lib { String key; String pkg; File dir }
List<Lib> libs = []
File androidAll = null
project.artifacts.each { a ->
    if (a.groupId == 'org.robolectric' && a.artifactId == 'android-all') androidAll = a.file
    File f = a.file
    if (f == null || !a.artifactHandler.addedToClasspath) return
    List<String> idx = null
    if (f.isDirectory()) {
        File i = new File(f, 'META-INF/aar-res/index.txt'); if (i.exists()) idx = i.readLines()
    } else if (f.name.endsWith('.jar')) {
        new ZipFile(f).withCloseable { z -> def e = z.getEntry('META-INF/aar-res/index.txt'); if (e) idx = z.getInputStream(e).readLines() }
    }
    if (idx == null) return
    idx.findAll { it.trim() }.each { line ->
        def (key, pkg) = line.split(' ')
        File dest = new File(work, key)
        String prefix = "META-INF/aar-res/${key}/"
        if (f.isDirectory()) {
            File src = new File(f, prefix)
            src.eachFileRecurse(groovy.io.FileType.FILES) { File s ->
                File t = new File(dest, src.toPath().relativize(s.toPath()).toString()); t.parentFile.mkdirs(); t.bytes = s.bytes
            }
        } else {
            new ZipFile(f).withCloseable { z ->
                z.entries().findAll { !it.directory && it.name.startsWith(prefix) }.each { e ->
                    File t = new File(dest, e.name.substring(prefix.length())); t.parentFile.mkdirs()
                    z.getInputStream(e).withCloseable { t.bytes = it.readAllBytes() }
                }
            }
        }
        libs << new Lib(key: key, pkg: pkg, dir: dest)
    }
}
List<String> libPkgs = libs*.pkg.findAll { it && it != appPkg }.unique()

// 2. Manifest for Robolectric: the app's, plus <activity> entries of the library manifests
//    (e.g. ui-test-manifest's ComponentActivity, as Gradle's manifest merger would add).
def dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance()
dbf.namespaceAware = true
def appDoc = dbf.newDocumentBuilder().parse(manifest)
def application = appDoc.getElementsByTagName('application').item(0)
String ANDROID_NS = 'http://schemas.android.com/apk/res/android'
Set<String> declared = [] as Set
def acts = appDoc.getElementsByTagName('activity')
for (int i = 0; i < acts.length; i++) declared << acts.item(i).getAttributeNS(ANDROID_NS, 'name')
libs.each { l ->
    File m = new File(l.dir, 'AndroidManifest.xml')
    if (!m.exists()) return
    def libActs = dbf.newDocumentBuilder().parse(m).getElementsByTagName('activity')
    for (int i = 0; i < libActs.length; i++) {
        def act = libActs.item(i)
        String name = act.getAttributeNS(ANDROID_NS, 'name')
        if (name.startsWith('.')) name = l.pkg + name
        if (declared.add(name)) {
            def copy = appDoc.importNode(act, true)
            copy.setAttributeNS(ANDROID_NS, 'android:name', name)
            application.appendChild(copy)
        }
    }
}
File mergedManifest = new File(robo, 'AndroidManifest.xml')
def tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer()
tf.transform(new javax.xml.transform.dom.DOMSource(appDoc), new javax.xml.transform.stream.StreamResult(mergedManifest))

// 3a. aapt
def runAapt = {
    // framework attrs known to the API 29 framework-res, and all attrs of android-all (current API)
    Set<String> fwAttrs = [] as Set
    def dump = [aapt, 'dump', 'resources', frameworkApk].execute()
    dump.inputStream.eachLine { l -> def m = (l =~ /android:attr\/(\w+)/); if (m.find()) fwAttrs << m.group(1) }
    dump.waitFor()
    Map<String, Integer> newAttrIds = [:]
    if (androidAll) {
        def cl = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
        cl.loadClass('android.R$attr').fields.each { fld -> newAttrIds[fld.name] = fld.getInt(null) }
        cl.close()
    }
    Map<String, List<String>> dropped = [:]   // styleable -> framework attrs removed from it
    libs.each { l ->
        File res = new File(l.dir, 'res')
        if (!res.exists()) return
        res.eachDirMatch(~/values.*/) { vd ->
            vd.eachFileMatch(~/.*\.xml/) { File x ->
                String t = x.text
                String o = t
                t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/(?s)<declare-styleable\s+name="([^"]+)"\s*>(.*?)<\/declare-styleable>/) { all, sname, body ->
                    String b = body.replaceAll(/<attr\s+name="android:(\w+)"\s*\/>/) { a2, attr ->
                        if (attr in fwAttrs) return a2
                        dropped.computeIfAbsent(sname) { [] } << attr
                        return ''
                    }
                    "<declare-styleable name=\"${sname}\">${b}</declare-styleable>"
                }
                t = t.replaceAll(/(?s)<item\s+name="android:(\w+)"[^>]*>.*?<\/item>/) { String[] g -> g[1] in fwAttrs ? g[0] : '' }
                if (t != o) x.text = t
            }
        }
    }
    List<String> cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
                        '-M', mergedManifest.path, '-I', frameworkApk, '-J', gen.path,
                        '-F', new File(robo, 'resources.ap_').path]
    if (appRes.isDirectory()) cmd += ['-S', appRes.path]
    libs.each { l -> File r = new File(l.dir, 'res'); if (r.isDirectory()) cmd += ['-S', r.path] }
    if (libPkgs) cmd += ['--extra-packages', libPkgs.join(':')]
    def p = cmd.execute()
    def err = new StringBuffer(); p.consumeProcessErrorStream(err); p.inputStream.text
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed:\n${err}")
    // put the dropped framework attrs back into R: sorted int[] + shifted indexes, as aapt2 would
    if (dropped) {
        gen.eachFileRecurse { File rj ->
            if (rj.name != 'R.java') return
            String src = rj.text
            dropped.each { String sname, List<String> attrs ->
                def am = (src =~ /(?s)(public static final int\[\] ${sname} = \{)(.*?)(\};)/)
                if (!am.find()) return
                List<Integer> ids = am.group(2).split(',')*.trim().findAll { it }.collect { Integer.decode(it) }
                attrs.each { String attr ->
                    Integer id = newAttrIds[attr]
                    if (id == null) { log.warn("android-res: no id for android:${attr}, ${sname}_android_${attr} left out"); return }
                    int pos = ids.findIndexOf { it > id }; if (pos < 0) pos = ids.size()
                    ids.add(pos, id)
                    src = src.replaceAll(/(public static int ${sname}_\w+ = )(\d+);/) { all, decl, idx ->
                        int i = idx as int; "${decl}${i >= pos ? i + 1 : i};"
                    }
                    src = src.replaceFirst(/(public static int ${sname}_\w+ = \d+;)/, Matcher.quoteReplacement("public static int ${sname}_android_${attr} = ${pos};\n        ") + '$1')
                }
                String arr = ids.collect { String.format('0x%08x', it) }.join(', ')
                src = src.replaceFirst(/(?s)public static final int\[\] ${sname} = \{.*?\};/, Matcher.quoteReplacement("public static final int[] ${sname} = {\n            ${arr}\n        };"))
            }
            rj.text = src
        }
    }
    return "aapt (framework-res API 29; ${libs.size()} libraries; dropped/restored attrs: ${dropped})"
}

// 3b. R.txt renumbering
def runRtxt = {
    // type -> name -> id ; styleable -> [attr refs]
    Map<String, Map<String, Integer>> ids = new TreeMap()
    Map<String, List<String>> styleables = new TreeMap()   // name -> child attr names ('android:x' or 'x')
    List<String> typeOrder = ['attr', 'id', 'string', 'style', 'color', 'dimen', 'drawable', 'layout', 'integer', 'bool', 'plurals', 'array', 'anim', 'animator', 'interpolator', 'font', 'raw', 'xml', 'menu', 'mipmap', 'fraction', 'transition']
    def add = { String type, String name -> ids.computeIfAbsent(type) { new TreeMap() }.put(name, 0) }
    libs.each { l ->
        File rtxt = new File(l.dir, 'R.txt'); if (!rtxt.exists()) return
        String cur = null
        rtxt.eachLine { line ->
            def p = line.trim().split(/\s+/, 4)
            if (p.length < 4) return
            if (p[0] == 'int[]') { cur = p[2]; styleables.computeIfAbsent(cur) { [] as List }; return }
            if (p[1] == 'styleable') {
                if (cur && p[2].startsWith(cur + '_')) {
                    String child = p[2].substring(cur.length() + 1)
                    String ref = child.startsWith('android_') ? 'android:' + child.substring(8) : child
                    if (!styleables[cur].contains(ref)) styleables[cur] << ref
                }
                return
            }
            add(p[1], p[2])
        }
    }
    // app resources: file names, values/*.xml entries, @+id/ in XML files
    if (appRes.isDirectory()) {
        appRes.eachDir { d ->
            String type = d.name.split('-')[0]
            d.eachFile { File f ->
                if (type == 'values') {
                    (f.text =~ /<(string|color|dimen|bool|integer|style|attr|plurals|string-array|integer-array|array|item)\b([^>]*)>/).each { all, tag, attrs ->
                        def n = (attrs =~ /name="([^"]+)"/); if (!n.find()) return
                        String t = tag in ['string-array', 'integer-array'] ? 'array' : tag
                        if (tag == 'item') { def ty = (attrs =~ /type="([^"]+)"/); if (!ty.find()) return; t = ty.group(1) }
                        add(t, n.group(1).replace('.', '_'))
                    }
                } else {
                    add(type, f.name.replaceFirst(/\..*$/, ''))
                    if (f.name.endsWith('.xml')) (f.text =~ /@\+id\/(\w+)/).each { all, id -> add('id', id) }
                }
            }
        }
    }
    List<String> types = (typeOrder.findAll { ids.containsKey(it) } + (ids.keySet() - typeOrder)).findAll { it != 'styleable' }
    types.eachWithIndex { t, ti -> int e = 0; ids[t].keySet().each { n -> ids[t][n] = 0x7f000000 | ((ti + 1) << 16) | e++ } }
    Map<String, Integer> fw = [:]
    if (androidAll) {
        def cl = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
        cl.loadClass('android.R$attr').fields.each { fld -> fw[fld.name] = fld.getInt(null) }
        cl.close()
    }
    def body = new StringBuilder()
    types.each { t ->
        body << "    public static final class ${t} {\n"
        ids[t].each { n, v -> body << "        public static int ${n} = ${String.format('0x%08x', v)};\n" }
        body << "        private ${t}() {}\n    }\n"
    }
    body << "    public static final class styleable {\n"
    styleables.each { s, refs ->
        def withIds = refs.collect { r -> [r, r.startsWith('android:') ? fw[r.substring(8)] : ids['attr']?.get(r)] }.findAll { it[1] != null }.sort { it[1] }
        body << "        public static final int[] ${s} = { ${withIds.collect { String.format('0x%08x', it[1]) }.join(', ')} };\n"
        withIds.eachWithIndex { pair, i -> body << "        public static int ${s}_${pair[0].replace(':', '_')} = ${i};\n" }
    }
    body << "        private styleable() {}\n    }\n"
    ([appPkg] + libPkgs).each { pkg ->
        File out = new File(gen, pkg.replace('.', '/') + '/R.java'); out.parentFile.mkdirs()
        out.text = "/* generated by build/android-res.groovy (rtxt mode) */\npackage ${pkg};\n\npublic final class R {\n    private R() {}\n${body}}\n"
    }
    return "rtxt (${libs.size()} libraries, ${ids.values().sum { it.size() }} ids, ${styleables.size()} styleables)"
}

String how = mode == 'aapt' ? runAapt() : runRtxt()
project.addCompileSourceRoot(gen.path)

// 4. Robolectric build-system config (what AGP writes for unit tests)
File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = mergedManifest.absolutePath
props['android_custom_package'] = appPkg
File apk = new File(robo, 'resources.ap_')
// Robolectric 4.18 takes the app's package and activities from this APK's manifest: without it
// (rtxt mode) the package is org.robolectric.default and ActivityScenario cannot resolve activities.
if (mode == 'aapt' && apk.exists()) props['android_resource_apk'] = apk.absolutePath
else log.warn("android-res: no resources.ap_ (rtxt mode): activities of the manifest are not visible to Robolectric")
cfg.withWriter { props.store(it, 'generated by build/android-res.groovy') }
log.info("android-res: R for ${appPkg} + ${libPkgs.size()} library packages via ${how}")
