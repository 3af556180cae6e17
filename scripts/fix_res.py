# Build step: rewrites an unpacked AAR's res/values*.xml from aapt2's form into what aapt v1 reads:
# <id name=…/> becomes <item type="id" …/>, an android: attr loses the format it restates, an attr
# listed twice in one declare-styleable keeps its first line, and a layout's forward @id/ is @+id/.
import re, sys, glob

for path in glob.glob(sys.argv[1] + '/res/values*/*.xml'):
    text = open(path, encoding='utf-8').read()
    text = re.sub(r'<id name=', '<item type="id" name=', text)
    text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)

    def dedupe(match):
        seen, out = set(), []
        for line in match.group(0).split('\n'):
            name = re.search(r'<attr name="([^"]+)"', line)
            if name and name.group(1) in seen:
                continue
            if name:
                seen.add(name.group(1))
            out.append(line)
        return '\n'.join(out)

    text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
    open(path, 'w', encoding='utf-8').write(text)

for path in glob.glob(sys.argv[1] + '/res/layout*/*.xml'):
    text = open(path, encoding='utf-8').read()
    open(path, 'w', encoding='utf-8').write(text.replace('="@id/', '="@+id/'))
