// Stand-in for the Umeng update SDK (com.umeng.update), which cannot be had here: the details of
// a newer version. The stand-in never finds one.
package com.umeng.update;

public class UpdateResponse {
}
