// Stand-in for SmartRefreshLayout's layout interface: the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; the library's interface declares the layout's methods, such as finishRefresh.
 */
public interface RefreshLayout {
}
