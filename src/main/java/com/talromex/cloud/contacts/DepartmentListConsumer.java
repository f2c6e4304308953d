/*
 * Receives the loaded department list and stores it on DepartmentContactActivity, then feeds the
 * adapter and starts loading department members on an I/O thread, with results delivered on the
 * main thread to DepartmentMemberConsumer.
 */
package com.talromex.cloud.contacts;

import com.talromex.entity.CorpFrameWork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

class DepartmentListConsumer
  implements Consumer<List<CorpFrameWork>>
{
  final DepartmentContactActivity activity;
  
  DepartmentListConsumer(DepartmentContactActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void accept(List<CorpFrameWork> list)
    throws Exception
  {
    DepartmentContactActivity target = activity;
    target.deptList = list;
    // An empty list leaves noData as it was; a null list throws at size().
    if (target.deptList.size() > 0) {
      activity.noData.setVisibility(8);
    }
    activity.adapter.setDepts(list);
    // Only type 1 collects names, appending each department's name to deptNames in list order.
    if (activity.corpFrameWorkType == 1)
    {
      int i = 0;
      while (i < activity.deptList.size())
      {
        activity.deptNames.add(activity.deptList.get(i).getDeptName());
        i += 1;
      }
    }
    io.reactivex.Observable.create(new DepartmentMemberObservable(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DepartmentMemberConsumer(this));
  }
}
