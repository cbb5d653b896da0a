// Stand-in for the file picker library's dialog under its obfuscated name: a framework Dialog listing the files under the root.
package w2;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

public class a_2 extends Dialog {

    public s2.a_2 i;
    public final ListView list;
    public File dir;

    public a_2(Context context, u2.a_2 properties) {
        super(context);
        list = new ListView(context);
        setContentView(list);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = new File(dir, (String) parent.getItemAtPosition(position));
            if (file.isDirectory()) {
                open(file);
            } else {
                i.a(new String[]{file.getPath()});
                dismiss();
            }
        });
        open(properties.a);
    }

    // Shows the sorted names in directory; an unreadable or missing one shows an empty list.
    void open(File directory) {
        dir = directory;
        String[] names = directory.list();
        if (names == null) {
            names = new String[0];
        }
        Arrays.sort(names);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }
}
