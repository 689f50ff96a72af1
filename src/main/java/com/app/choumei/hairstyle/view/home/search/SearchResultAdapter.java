package com.app.choumei.hairstyle.view.home.search;

/**
 * 搜索结果列表的适配器：搜索结果页只声明了它，店铺行由 GoodShopPushAdapter 显示，所以它没有成员。
 */
class SearchResultAdapter {
}
