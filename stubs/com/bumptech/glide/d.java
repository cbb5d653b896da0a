// Stand-in for Glide's GlideContext under its obfuscated name (empty).
package com.bumptech.glide;

public class d {
}
