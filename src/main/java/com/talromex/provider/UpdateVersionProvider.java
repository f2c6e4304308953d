package com.talromex.provider;

import android.support.v4.content.FileProvider;

/**
 * Adds nothing to FileProvider; the distinct class lets it be declared as its own provider entry.
 */
public class UpdateVersionProvider extends FileProvider {
}
