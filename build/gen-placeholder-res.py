#!/usr/bin/env python3
"""One-off generator of src/main/res placeholders from the resource inventory (shared/inventory/res-*.tsv).
The first commit has no res/: this writes public.xml (the ids the tree's R files give, plus the literal
ids that code hard-codes), a placeholder for every resource name the code or those R files name, and
the layouts the ViewBindings and findViewById calls need. Files are per concern (strings_<feature>.xml,
layout/<name>.xml ...) so later hand edits merge cleanly; the generator skips any file that exists
unless --force. Usage: gen-placeholder-res.py INVENTORY_DIR RES_DIR [--force]"""
import colorsys, hashlib, os, re, shutil, struct, sys, zlib

inv, res = sys.argv[1], sys.argv[2]
force = '--force' in sys.argv
A = 'xmlns:android="http://schemas.android.com/apk/res/android"'


def tsv(name):
    rows = [l.rstrip('\n').split('\t') for l in open(os.path.join(inv, name), encoding='utf-8')]
    head = rows[0]
    return [dict(zip(head, r + [''] * (len(head) - len(r)))) for r in rows[1:]]


written = []


def write(rel, text, binary=False):
    p = os.path.join(res, rel)
    if os.path.exists(p) and not force:
        return
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'wb' if binary else 'w', **({} if binary else {'encoding': 'utf-8'})) as f:
        f.write(text)
    written.append(rel)


def h(name):
    return int(hashlib.md5(name.encode()).hexdigest()[:8], 16)


def feature(pk):
    if not pk:
        return 'misc'
    if pk.startswith('io.getstream'):
        return 'stream'
    for pre in ('com.zalsafen.lantevex.', 'com.fenlelia.lantevex.', 'com.pelvoria.lantevex.', 'com.fenlelia.',
                'com.zalsafen.', 'com.oblera.', 'com.pelvoria.', 'com.'):
        if pk.startswith(pre):
            pk = pk[len(pre):]
            break
    else:
        if pk == 'com.pelvoria.lantevex':
            return 'app'
    f = re.sub(r'[^a-z0-9]+', '_', pk.lower()).strip('_') or 'app'
    return 'legacy_ui' if f.endswith('casaui') else f


def words(name):
    s = re.sub(r'([a-z0-9])([A-Z])', r'\1 \2', name).replace('_', ' ').strip()
    s = re.sub(r'\s+', ' ', s).lower()
    return (s[:1].upper() + s[1:]) if s else name


def xesc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')


HUES = {'red': 0, 'orange': 30, 'yellow': 55, 'green': 120, 'teal': 170, 'blue': 215, 'purple': 275, 'violet': 275, 'pink': 330}


def color(name):                      # a colour word in the name gives the hue; black/white/grey/transparent as named
    k = set(words(name).lower().split())
    for w, v in (('transparent', '#00000000'), ('black', '#212121'), ('white', '#FAFAFA'), ('grey', '#9E9E9E'), ('gray', '#9E9E9E')):
        if w in k:
            return v
    x = h(name)
    hue = next((v for w, v in HUES.items() if w in k), None)
    if hue is not None:
        x = (x - x % 360) + hue
    r, g, b = colorsys.hsv_to_rgb((x % 360) / 360.0, 0.45 + (x >> 9) % 30 / 100.0, 0.55 + (x >> 15) % 30 / 100.0)
    return '#%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


def png(name, size=24):
    c = color(name)
    rgb = bytes(int(c[i:i + 2], 16) for i in (1, 3, 5))
    raw = b''.join(b'\0' + rgb * size for _ in range(size))

    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


# ---------------------------------------------------------------- names per type
names = tsv('res-names.tsv')
by_type = {}
for r in names:
    pk = (r['r_packages'] or r['defined_in_rjava_packages']).split(',')[0]
    by_type.setdefault(r['type'], {})[r['name']] = feature(pk)

# ---------------------------------------------------------------- public.xml (+ literal ids)
pins = re.findall(r'^\s*<public type="(\w+)" name="([^"]+)" id="(0x[0-9a-f]+)"/>', open(os.path.join(inv, 'res-public-draft.xml'), encoding='utf-8').read(), re.M)
LIT = [  # res-literal-ids.tsv: ids code hard-codes from another build's numbering; named by the comments beside them
    ('drawable', 'lit_ic_connection_failed', '0x7f08013c'), ('drawable', 'lit_ic_generic_error', '0x7f080136'),
    ('drawable', 'lit_ic_my_location_pressed', '0x7f08015b'), ('drawable', 'lit_ic_my_location', '0x7f08015a'),
    ('drawable', 'lit_no_image', '0x7f080167'), ('color', 'lit_highlighted_zone_fill', '0x7f06004d'),
    ('color', 'lit_user_data_background', '0x7f06017e'), ('anim', 'lit_enter', '0x7f010033'), ('anim', 'lit_exit', '0x7f010037'),
    # 0x7f12 is raw in the tree's R files: string look-ups there resolve through these references
    ('raw', 'lit_home_suggest_hint', '0x7f120036'), ('raw', 'lit_badge_exact_address', '0x7f120078'),
    ('raw', 'lit_badge_no_address', '0x7f12007c'), ('raw', 'lit_connection_internet_failed', '0x7f120090'),
    ('raw', 'lit_connection_internet_failed_title', '0x7f120091'), ('raw', 'lit_error_generic_description', '0x7f12019c'),
    ('raw', 'lit_error_generic_title', '0x7f12019d'),
    # menuInflater.inflate(0x7f0e0003): type slot 0x0e, free in the R files, holds interpolator here
    ('interpolator', 'lit_menu', '0x7f0e0003'),
]
used = {p[2] for p in pins}
for t, n, i in LIT:
    assert i not in used, i
pins_all = pins + LIT
write('values/public.xml', '<?xml version="1.0" encoding="utf-8"?>\n<!-- ids the tree\'s R files give (build/gen-placeholder-res.py); lit_*: ids code hard-codes -->\n<resources>\n'
      + ''.join(f'<public type="{t}" name="{n}" id="{i}"/>\n' for t, n, i in pins_all) + '</resources>\n')
for t, n, i in pins_all:
    by_type.setdefault(t, {}).setdefault(n, 'misc')
for t, n, _ in LIT:
    by_type[t][n] = 'literal_ids'


def values_files(typ, fn, prefix):
    groups = {}
    for n, f in sorted(by_type.get(typ, {}).items()):
        groups.setdefault(f, []).append(fn(n))
    for f, items in groups.items():
        if not any(items):
            continue
        write(f'values/{prefix}_{f}.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(i + '\n' for i in items if i) + '</resources>\n')


LIT_RAW = {'lit_home_suggest_hint': 'lit_home_suggest_hint', 'lit_badge_exact_address': 'badge_exact_address',
           'lit_badge_no_address': 'badge_no_address', 'lit_connection_internet_failed': 'connectionInternetFailed',
           'lit_connection_internet_failed_title': 'connectionInternetFailedTitle',
           'lit_error_generic_description': 'error_generic_description', 'lit_error_generic_title': 'error_generic_title'}
for s in LIT_RAW.values():
    if s:
        by_type['string'].setdefault(s, 'literal_ids')
values_files('string', lambda n: f'<string name="{n}">{xesc(words(n))}</string>', 'strings')
values_files('plurals', lambda n: f'<plurals name="{n}"><item quantity="one">{xesc(words(n))}</item><item quantity="other">{xesc(words(n))}</item></plurals>', 'plurals')
values_files('color', lambda n: f'<color name="{n}">{color(n)}</color>', 'colors')
values_files('dimen', lambda n: f'<dimen name="{n}">{"14sp" if re.search("text|font", n, re.I) else str(4 + h(n) % 5 * 4) + "dp"}</dimen>', 'dimens')


def integer(n):
    v = 300 if re.search('duration|delay|time', n, re.I) else 2 if re.search('column|span', n, re.I) else 10 if re.search('max|limit|length', n, re.I) else 1
    return f'<integer name="{n}">{v}</integer>'


values_files('integer', integer, 'integers')
values_files('bool', lambda n: f'<bool name="{n}">false</bool>', 'bools')
values_files('array', lambda n: (f'<array name="{n}"><item>{color(n + "1")}</item><item>{color(n + "2")}</item></array>' if 'color' in n.lower()
                                else f'<string-array name="{n}"><item>{xesc(words(n))} 1</item><item>{xesc(words(n))} 2</item><item>{xesc(words(n))} 3</item></string-array>'), 'arrays')
values_files('raw', lambda n: f'<item type="raw" name="{n}">' + f'@string/{LIT_RAW[n]}' + '</item>' if n in LIT_RAW else None, 'raw_items')

# ---------------------------------------------------------------- attrs and styleables
FMT = 'reference|string|color|dimension|boolean|integer|float|fraction'
attr_names = dict(by_type.get('attr', {}))
st_rows = tsv('res-styleables.tsv')
attr_by_id = {r['ids_hex']: r['attr'] for r in tsv('res-attrs-from-styleables.tsv')}
for t, n, i in pins:
    if t == 'attr':
        attr_by_id[i] = n
styl = by_type.get('styleable', {})
arrays = {r['name']: feature(r['package']) for r in st_rows}
for n in styl:                       # arrays named only as prefixes of their index constants
    if '_' not in n and n not in arrays:
        arrays[n] = styl[n]
members = {a: [] for a in arrays}
for n, f in styl.items():
    if n in arrays:
        continue
    best = max((a for a in arrays if n.startswith(a + '_')), key=len, default=None)
    if best is None:
        arrays[n] = f
        members[n] = []
        continue
    members[best].append(n[len(best) + 1:])
for r in st_rows:                    # array members known only by id (the index names the rest)
    for i in r['values_hex'].split(','):
        if i in attr_by_id and attr_by_id[i] not in members[r['name']]:
            members[r['name']].append(attr_by_id[i])
groups = {}
for a, f in sorted(arrays.items()):
    attrs = []
    for m in members[a]:
        if m.startswith('android_'):
            attrs.append(f'<attr name="android:{m[8:]}"/>')
        else:
            attrs.append(f'<attr name="{m}"/>')
            attr_names.setdefault(m, f)
    groups.setdefault(f, []).append(f'<declare-styleable name="{a}">' + ''.join(dict.fromkeys(attrs)) + '</declare-styleable>')
for f, items in groups.items():
    write(f'values/styleables_{f}.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(i + '\n' for i in items) + '</resources>\n')
by_type['attr'] = attr_names
# attrs_*.xml: build/aapt2.sh drops the lines whose attr an AAR defines (aapt2 refuses two definitions)
values_files('attr', lambda n: f'<attr name="{n}" format="{FMT}"/>', 'attrs')

# ---------------------------------------------------------------- styles and themes
M = 'Theme.MaterialComponents.Light.NoActionBar'
THEME_COLORS = ''.join(f'<item name="{a}">{color(a)}</item>' for a in (
    'colorErrorSurface', 'colorInfoSurface', 'colorOnErrorSurface', 'colorOnInfoSurface', 'colorOnSuccessSurface',
    'colorOnWarningSurface', 'colorSeparation1', 'colorSeparation2', 'colorSuccessSurface', 'colorWarningSurface'))
STYLE = {
    'UiKitTheme': (M, THEME_COLORS), 'Theme_Splashscreen_NoLogo': (M, THEME_COLORS),
    'Theme_App': ('Theme.SplashScreen', '<item name="postSplashScreenTheme">@style/Theme_Splashscreen_NoLogo</item>'),
    'AppThemeWithActionBar_Lantevex': ('Theme.MaterialComponents.Light.DarkActionBar', THEME_COLORS),
    'FTCFormBuilderTheme': (M, ''), 'FTCFormBuilderPTATheme': (M, ''), 'FormBuilderTheme': (M, ''),
    'MC_Theme_AutoReplyConfig': (M, ''), 'MC_Theme_ConfirmShareMessage': (M, ''), 'InboxMessagingTheme': (M, ''),
    'StreamUiTheme': (M, ''), 'StreamUiTheme_ChannelListScreen': (M, ''),
    'alertDialog': ('ThemeOverlay.MaterialComponents.MaterialAlertDialog', ''),
    'dialog': ('Theme.MaterialComponents.Light.Dialog', ''), 'lantevexDialog': ('Theme.MaterialComponents.Light.Dialog.Alert', ''),
    'mcAttachmentPreviewDialog': ('Theme.MaterialComponents.Light.Dialog', ''),
    'mcDocumentPreviewDialog': ('Theme.MaterialComponents.Light.Dialog', ''),
    'Theme_Didomi_Dialog': ('Theme.MaterialComponents.Light.Dialog', ''),
    'StreamUiBottomSheetDialogTheme': ('Theme.MaterialComponents.Light.Dialog', ''),
    'mcTimePickerTheme': ('ThemeOverlay.MaterialComponents.TimePicker', ''),
    'mcConversationImageMessageImageShapeAppearance': ('ShapeAppearance.MaterialComponents.SmallComponent', ''),
    'TextStyle_Title1': ('TextAppearance.MaterialComponents.Headline6', ''),
    'TextStyle_Title3': ('TextAppearance.MaterialComponents.Subtitle1', ''),
    'ChipStyle_Medium': ('Widget.MaterialComponents.Chip.Choice', ''),
}


def style(n):
    parent, items = STYLE.get(n, ('', ''))
    return f'<style name="{n}" parent="{parent}">{items}</style>' if items else f'<style name="{n}" parent="{parent}"/>'


values_files('style', style, 'styles')

# ---------------------------------------------------------------- files: drawables, fonts, anim, ...
for n in sorted(by_type.get('drawable', {})):
    write(f'drawable/{n}.png', png(n), binary=True)
fonts = sorted(os.path.join(d, f) for d, _, fs in os.walk('/usr/share/fonts') for f in fs if f.endswith('.ttf'))
regular = next((f for f in fonts if f.endswith('/DejaVuSans.ttf')), fonts[0] if fonts else None)
bold = next((f for f in fonts if f.endswith('/DejaVuSans-Bold.ttf')), regular)
for n in sorted(by_type.get('font', {})):
    p = os.path.join(res, 'font', n + '.ttf')
    if regular and (force or not os.path.exists(p)):
        os.makedirs(os.path.dirname(p), exist_ok=True)
        shutil.copyfile(bold if 'bold' in n else regular, p)
        written.append('font/' + n + '.ttf')
for n in sorted(by_type.get('anim', {})):
    if 'slide' in n or 'translate' in n:
        body = f'<translate {A} android:duration="250" android:fromXDelta="0" android:toXDelta="0"/>'
    else:
        body = f'<alpha {A} android:duration="250" android:fromAlpha="{0 if "in" in n else 1}" android:toAlpha="{0 if "out" in n else 1}"/>'
    write(f'anim/{n}.xml', body + '\n')
for n in sorted(by_type.get('animator', {})):
    write(f'animator/{n}.xml', f'<objectAnimator {A} android:duration="250" android:propertyName="alpha" android:valueFrom="1" android:valueTo="1" android:valueType="floatType"/>\n')
for n in sorted(by_type.get('transition', {})):
    write(f'transition/{n}.xml', f'<changeBounds {A}/>\n')
in_layouts, in_menus = set(), set()
# menu items: the ids that the files inflating a menu pick out of it (findItem, itemId ==, case, when)
menu_items = {}
src_root = os.path.join(os.path.dirname(os.path.abspath(res)), 'java')
for d, _, fs in os.walk(src_root):
    for fn in fs:
        if not fn.endswith(('.kt', '.java')):
            continue
        t = open(os.path.join(d, fn), encoding='utf-8', errors='replace').read()
        ms = set(re.findall(r'R\.menu\.(\w+)', t))
        if not ms:
            continue
        its = re.findall(r'(?:findItem\(|itemId ==|getItemId\(\) ==|case )\s*[\w.]*R\.id\.(\w+)|[\w.]*R\.id\.(\w+)\s*->', t)
        for m in ms:
            for a, b in its:
                if (a or b) != 'home':
                    menu_items.setdefault(m, []).append(a or b)
for n in sorted(by_type.get('menu', {})):
    items = ''.join(f'<item android:id="@+id/{i}" android:title="{xesc(words(i))}"/>\n' for i in dict.fromkeys(menu_items.get(n, [])))
    write(f'menu/{n}.xml', f'<menu {A}>\n{items}</menu>\n' if items else f'<menu {A}/>\n')
    in_menus.update(menu_items.get(n, []))
write('interpolator/lit_menu.xml', f'<menu {A}/>\n')
for n in sorted(by_type.get('xml', {})):
    write(f'xml/{n}.xml', f'<shortcuts {A}/>\n' if n == 'shortcuts' else f'<{n}/>\n')
for n in sorted(by_type.get('raw', {})):
    if n in LIT_RAW:
        continue
    write(f'raw/{n}.json', '[]\n' if n.startswith('gmaps') else '{}\n')

# ---------------------------------------------------------------- layouts
bindings = tsv('res-bindings.tsv')
views = tsv('res-binding-views.tsv')
OLD = ('com.oblera.domain.messaging', 'com.pelvoria.lantevex', 'com.zalsafen.lantevex.core', 'com.zalsafen.lantevex.data')


layout_defs = {r['name']: set(r['defined_in_rjava_packages'].split(',')) for r in names if r['type'] == 'layout'}


def rank(b):                         # a conflict goes to the binding whose R file gives the layout, then to the current version's
    return (b['rpk'] not in layout_defs.get(b['layout'], ()), 1 if b['package'].startswith(OLD) else 0, b['file'])


PARENT = {
    'com.google.android.material.textview.MaterialTextView': 'androidx.appcompat.widget.AppCompatTextView',
    'androidx.appcompat.widget.AppCompatTextView': 'android.widget.TextView',
    'com.google.android.material.button.MaterialButton': 'androidx.appcompat.widget.AppCompatButton',
    'androidx.appcompat.widget.AppCompatButton': 'android.widget.Button', 'android.widget.Button': 'android.widget.TextView',
    'android.widget.EditText': 'android.widget.TextView', 'androidx.appcompat.widget.AppCompatEditText': 'android.widget.EditText',
    'com.google.android.material.textfield.TextInputEditText': 'androidx.appcompat.widget.AppCompatEditText',
    'com.google.android.material.imageview.ShapeableImageView': 'androidx.appcompat.widget.AppCompatImageView',
    'androidx.appcompat.widget.AppCompatImageView': 'android.widget.ImageView',
    'com.google.android.material.appbar.MaterialToolbar': 'androidx.appcompat.widget.Toolbar',
    'com.google.android.material.card.MaterialCardView': 'androidx.cardview.widget.CardView',
    'androidx.cardview.widget.CardView': 'android.widget.FrameLayout',
    'com.google.android.material.checkbox.MaterialCheckBox': 'androidx.appcompat.widget.AppCompatCheckBox',
    'androidx.appcompat.widget.AppCompatCheckBox': 'android.widget.CheckBox', 'android.widget.CheckBox': 'android.widget.CompoundButton',
    'com.google.android.material.radiobutton.MaterialRadioButton': 'androidx.appcompat.widget.AppCompatRadioButton',
    'androidx.appcompat.widget.AppCompatRadioButton': 'android.widget.RadioButton', 'android.widget.RadioButton': 'android.widget.CompoundButton',
    'com.google.android.material.switchmaterial.SwitchMaterial': 'androidx.appcompat.widget.SwitchCompat',
    'androidx.appcompat.widget.SwitchCompat': 'android.widget.CompoundButton', 'android.widget.CompoundButton': 'android.widget.Button',
    'androidx.core.widget.NestedScrollView': 'android.widget.FrameLayout', 'android.widget.ScrollView': 'android.widget.FrameLayout',
    'android.widget.FrameLayout': 'android.view.ViewGroup', 'android.widget.LinearLayout': 'android.view.ViewGroup',
    'android.widget.RelativeLayout': 'android.view.ViewGroup', 'androidx.constraintlayout.widget.ConstraintLayout': 'android.view.ViewGroup',
    'androidx.appcompat.widget.LinearLayoutCompat': 'android.view.ViewGroup', 'android.widget.TextView': 'android.view.View',
    'android.widget.ImageView': 'android.view.View', 'android.view.ViewGroup': 'android.view.View',
}


def ancestors(c):
    out = [c]
    while c in PARENT:
        c = PARENT[c]
        out.append(c)
    return out


def merge_cls(keep, other):          # the subclass satisfies both casts
    if keep in ancestors(other):
        return other
    return keep


NOT_GROUP = ('TextView', 'ImageView', 'Button', 'EditText', 'ComposeView', 'RecyclerView', 'ProgressBar', 'android.view.View',
             'CheckBox', 'Switch', 'WebView', 'ViewPager', 'MapView', 'PlayerView', 'SurfaceView', 'Space', 'ListView', 'GridView',
             'Spinner', 'ViewPager2', 'ScrollingTabContainerView')
SCROLL = ('ScrollView', 'NestedScrollView', 'HorizontalScrollView')
SHORT = ('android.widget.', 'android.view.', 'android.webkit.')


def tag(c):
    for p in SHORT:
        if c.startswith(p) and '.' not in c[len(p):]:
            return c[len(p):]
    return c


def idref(i):
    return '@android:id/' + i.split(':')[1].split('/')[-1] if i.startswith('android:') else '@+id/' + i


id_names = set(by_type.get('id', {}))
layouts = {}
for b in bindings:
    layouts.setdefault(b['layout'], []).append(b)
vs_by = {}
for v in views:
    vs_by.setdefault((v['file'], v['layout']), []).append(v)
nonb = {r['layout']: r for r in tsv('res-layouts-nonbinding.tsv')}
short_fq = {}
for v in views:
    short_fq.setdefault(v['view_class'].split('.')[-1], v['view_class'])


WIDGETS = ('TextView', 'ImageView', 'Button', 'EditText', 'CheckBox', 'LinearLayout', 'FrameLayout', 'RelativeLayout', 'ProgressBar',
           'ScrollView', 'ListView', 'GridView', 'Spinner', 'RadioButton', 'RadioGroup', 'ImageButton', 'Switch', 'ViewFlipper',
           'ToggleButton', 'SeekBar', 'RatingBar', 'HorizontalScrollView', 'TableLayout', 'AutoCompleteTextView', 'CompoundButton',
           'ViewAnimator', 'TextSwitcher', 'ImageSwitcher', 'VideoView', 'CheckedTextView', 'NumberPicker', 'TableRow', 'Toolbar')
src_cache = {}


def source(path):
    if path not in src_cache:
        try:
            src_cache[path] = open(os.path.join(src_root, path), encoding='utf-8', errors='replace').read()
        except OSError:
            src_cache[path] = ''
    return src_cache[path]


def declared_type(i, files):      # the type code gives the view: bindView, findViewById<T>, casts, @BindView
    r = r'[\w.]*R\.id\.' + re.escape(i) + r'\b'
    pats = (r':\s*([\w.]+)\??\s+by\s+\w*bind\w*(?:<[^>]*>)?\(\s*' + r, r'bind\w*<([\w.]+)>\(\s*' + r,
            r'findViewById<([\w.]+)>\(\s*' + r, r'\(\s*([\w.]+)\s*\)\s*[\w.()]*findViewById\(\s*' + r,
            r'findViewById\(\s*' + r + r'\s*\)\s*as\??\s+([\w.]+)',
            r'@BindView\(\s*' + r + r'\s*\)\s*(?:@\w+\s*)*(?:(?:public|protected|private|static|final)\s+)*([\w.]+)\s+\w+',
            r'(?:val|var)\s+\w+\s*:\s*([\w.]+)\??\s*=\s*[\w.()]*findViewById\(\s*' + r,
            r'\b([A-Z][\w.]*)\s+\w+\s*=\s*[\w.()]*findViewById\(\s*' + r)
    for f in files:
        t = source(f)
        for p in pats:
            m = re.search(p, t)
            if m and m.group(1)[:1].isupper() or (m and '.' in m.group(1)):
                c = m.group(1)
                if '.' in c:
                    return c
                imp = re.search(r'^import\s+([\w.]+\.' + c + r')\b', t, re.M)
                if imp:
                    return imp.group(1)
                if c in WIDGETS or c in ('View', 'ViewGroup', 'WebView', 'SurfaceView', 'TextureView', 'ViewStub'):
                    return ('android.webkit.' if c == 'WebView' else 'android.view.' if c in ('View', 'ViewGroup', 'SurfaceView', 'TextureView', 'ViewStub') else 'android.widget.') + c
                pk = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
                return (pk.group(1) + '.' + c) if pk else 'android.view.View'
    return None


def guess(i, t, files=()):
    if t and t != '?':
        return short_fq.get(t, t if '.' in t else 'android.widget.' + t if t in WIDGETS else 'android.view.View')
    d = declared_type(i, files)
    if d:
        return 'android.widget.FrameLayout' if d.endswith('.ViewGroup') else d
    k = i.lower()
    for words_, c in ((('text', 'title', 'label', 'name', 'price', 'desc', 'txt', 'tv'), 'android.widget.TextView'),
                      (('image', 'icon', 'img', 'logo', 'photo', 'iv'), 'android.widget.ImageView'),
                      (('button', 'btn'), 'android.widget.Button'), (('progress', 'loading'), 'android.widget.ProgressBar'),
                      (('container', 'layout', 'content', 'wrapper', 'group'), 'android.widget.FrameLayout')):
        if any(w in k for w in words_):
            return c
    return 'android.view.View'


included = {v['include_layout'].split(' ')[0] for v in views if v['kind'] == 'include'}
built = {}
for name in sorted(set(by_type.get('layout', {})) | set(layouts) | set(nonb) | included):
    bs = sorted(layouts.get(name, []), key=rank)
    children, merge, root, root_id = {}, False, 'android.widget.FrameLayout', None
    if bs:
        best = bs[0]
        root, merge = best['root_type'], best['merge'] == '1'
        if root == 'android.view.View' and not merge:
            root = 'android.widget.FrameLayout'
        for b in bs:
            for v in vs_by.get((b['file'], name), []):
                if v['kind'] == 'root_itself':
                    if b is best and not merge:
                        root = merge_cls(root, v['view_class'])
                        f = v['field']
                        snake = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', f).lower()
                        root_id = f if f in id_names else snake
                    continue
                i = v['id']
                if not i:
                    continue
                if v['kind'] == 'include':
                    children.setdefault(i, ('include', v['include_layout'].split(' ')[0]))
                elif i in children:
                    if children[i][0] != 'include':
                        children[i] = ('view', merge_cls(children[i][1], v['view_class']))
                else:
                    children[i] = ('view', v['view_class'])
    built[name] = [children, merge, root, root_id]


def include_ids(name, seen=()):          # ids a layout holds, through its <include>s
    if name in seen or name not in built:
        return set()
    out = {built[name][3]} if built[name][3] else set()
    for i, (k, c) in built[name][0].items():
        out.add(i)
        if k == 'include':
            out |= include_ids(c, seen + (name,))
    return out


for name, (children, merge, root, root_id) in built.items():
    if name in nonb:                     # views that code outside bindings looks up, unless an include holds them
        inc = set().union(*[include_ids(c) for k, c in children.values() if k == 'include'])
        root_ok = not any(root.endswith(x) for x in NOT_GROUP)
        for part in nonb[name]['candidate_ids(id:types)'].split(';'):
            if ':' in part and root_ok:
                i, t = part.split(':', 1)
                if re.fullmatch(r'[A-Za-z0-9_]+', i) and i not in children and i != root_id and i not in inc:
                    children[i] = ('view', guess(i, t, nonb[name]['files'].split(',')))
    rtag = 'merge' if merge else tag(root)
    group = merge or not any(root.endswith(x) for x in NOT_GROUP) or root.endswith('ViewGroup')
    lines = []
    for i, (k, c) in children.items():
        if not group:
            break
        in_layouts.add(i.split('/')[-1])
        if k == 'include':
            lines.append(f'<include layout="@layout/{c}" android:id="{idref(i)}"/>')
        else:
            w = 'match_parent' if any(c.endswith(x) for x in ('RecyclerView', 'ComposeView', 'ViewPager', 'ViewPager2', 'MapView', 'Toolbar')) else 'wrap_content'
            lines.append(f'<{tag(c)} android:id="{idref(i)}" android:layout_width="{w}" android:layout_height="wrap_content"/>')
    if root_id:
        in_layouts.add(root_id)
    rid = f' android:id="@+id/{root_id}"' if root_id else ''
    bar = any(root.endswith(x) for x in ('Toolbar', 'AppBarLayout', 'TextView', 'Button', 'ProgressBar', 'ImageView'))
    size = '' if merge else ' android:layout_width="match_parent" android:layout_height="%s"' % ('wrap_content' if bar else 'match_parent')
    orient = ' android:orientation="vertical"' if root.endswith('LinearLayout') or root.endswith('LinearLayoutCompat') else ''
    if lines and any(root.endswith(x) for x in SCROLL) and len(lines) > 1:
        lines = ['<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">'] + lines + ['</LinearLayout>']
    if lines:
        body = f'<{rtag} {A}{rid}{size}{orient}>\n' + '\n'.join(lines) + f'\n</{rtag}>\n'
    else:
        body = f'<{rtag} {A}{rid}{size}{orient}/>\n'
    write(f'layout/{name}.xml', '<?xml version="1.0" encoding="utf-8"?>\n' + body)

# ids no layout creates
ids = {n: f for n, f in by_type.get('id', {}).items() if n not in in_layouts and n not in in_menus and not n.startswith('android:')}
by_type['id'] = ids
values_files('id', lambda n: f'<item type="id" name="{n}"/>', 'ids')
print(f'gen-placeholder-res: {len(written)} files written under {res}')
