/*
 * Adds no behaviour to AndroidX FileProvider, so it serves file URIs exactly as FileProvider does.
 */
package com.priviBex.main.background;

import androidx.core.content.FileProvider;

public class wowTFileProvider extends FileProvider {

    public  wowTFileProvider(){
        super();
    }

}
