package com.talromex.cloud.attend.adapter;

import android.widget.TextView;

class AttendDepartmentAndPeopleAdapter$LetterViewHolder extends PlaceholderViewHolder {
  TextView letter;
}
