// Stand-in for the QuickBlox SDK's StringifyArrayList (the SDK is not served): a list of tags.
package com.quickblox.core.helper;

import java.util.ArrayList;

public class StringifyArrayList<T> extends ArrayList<T> {
}
