// Small replacement for Matisse's GlideEngine (not served by any registry here). Written from the
// app's calls: only constructed and handed to the picker, whose thumbnails the system picker draws.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
