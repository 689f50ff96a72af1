/*
 * Keeps a local table of activity records, keyed by an index string, in step with a list of
 * indexes from the caller, and tracks a read status per index. updateActivityRecord keeps rows
 * whose index is still listed and writes each new index into an unclaimed row, using the row id
 * minus one as an array slot. updateActivityReadStatus marks one index read, and hasUnReadActivity
 * returns the given indexes stored with status 0. Each method catches and prints exceptions, so
 * failures reach the caller silently.
 */
package com.app.choumei.hairstyle.db.service;

import android.content.Context;
import android.text.TextUtils;

import com.app.choumei.hairstyle.db.dao.ActivityGiftDao;
import com.app.choumei.hairstyle.util.T;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 活动红包
 */
public class ActivityGiftService {

	private ActivityGiftDao dao;

	public ActivityGiftService(Context context) {
		dao = new ActivityGiftDao(context);
	}

	/**
	 * Example: rows id1="a", id2="b", input ["b","c"]; "b" claims slot 1, leaving slot 0 free, so
	 * "c" overwrites row id1 and "a" is dropped.
	 */
	public void updateActivityRecord(String[] recodes) {
		try {
			// 新记录 boolean数组 true 表示已在数据库中 反之表示不在 ==> 此时更新数据库
			boolean[] record_exist_flag_array = new boolean[recodes.length];
			// 数据库中原纪录
			HashMap<String, Integer> infos = dao.findIndexAndId();

			// 以数据库id - 1作为下标记录已占用的位置
			String[] oldRecords = new String[infos.size() > recodes.length ? infos
					.size() : recodes.length];
			T.i("infos = " + infos.toString());

			for (String item : recodes) {
				T.i("indexArray==》item = " + item);
			}
			// 遍历新记录
			for (int i = 0; i < recodes.length; i++) {
				// 如果有同样记录(用index来比较，id只是个数据库自增ID，不具备参考性) ==> 表明原来存在 只是不是按顺序排列而已
				if (infos.containsKey(recodes[i])) {
					T.i("新记录中的第" + i + "条" + recodes[i] + " ==》 与数据库id为"
							+ String.valueOf(infos.get(recodes[i])) + "重复");
					T.i("oldMarkArray[" + (infos.get(recodes[i]) - 1) + "] = "
							+ recodes[i]);
					T.i("flagArray[" + i + "] = true");
					// Claims the slot of the existing row so the fill loop below will not
					// overwrite it.
					oldRecords[infos.get(recodes[i]) - 1] = recodes[i];
					record_exist_flag_array[i] = true;
				} else {// 此时即新记录中的记录不在原数据库中 标记一下位置
					T.i("flagArray[" + i + "] = false");
					record_exist_flag_array[i] = false;
				}
			}

			// 找到新记录不在原数据库的记录
			for (int i = 0; i < record_exist_flag_array.length; i++) {
				// 数据库中不存在的 ==> false
				if (!record_exist_flag_array[i]) {
					// 遍历新纪录的false点 使其依次更新数据库
					for (int j = 0; j < record_exist_flag_array.length; j++) {
						// 找到空位 直接写入记录
						if (TextUtils.isEmpty(oldRecords[j])) {
							T.i("oldMarkArray为空后 ==> oldMarkArray[" + j + "] = "
									+ recodes[i]);
							T.i("更新数据库id" + (j + 1) + "为" + recodes[i]);
							oldRecords[j] = recodes[i];
							// The slot index plus one maps the slot back to the row id, reversing
							// the id - 1 mapping above.
							dao.updateIndex((j + 1), recodes[i]);
							// 写入完成后离开这个循环(防止让同一个新纪录重复更新数据库)
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 写入已读状态
	public void updateActivityReadStatus(String index_id) {
		T.i("将index为" + index_id + "的活动更新为已读");
		try {
			dao.updateStatusToRead(index_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 是否有未读活动
	public ArrayList<String> hasUnReadActivity(String[] indexs) {
		ArrayList<String> unReadStatus = new ArrayList<String>();

		try {
			HashMap<String, Integer> infos = dao.findIndexAndStatus();
			T.i("<index,status> 的 infos = " + infos.toString());
			for (String item : indexs) {
				//数据库中存在 且未读
				if (infos.containsKey(item) && infos.get(item) == 0) {
					unReadStatus.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Empty when nothing is unread or when the lookup threw.
		return unReadStatus;
	}

}
