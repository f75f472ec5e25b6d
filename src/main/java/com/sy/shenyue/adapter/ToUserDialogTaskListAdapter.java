/*
 * Summarises tasks in a dialog list as an icon and two text lines, with the format chosen by the
 * type string. Type "0" (task_sincere icon) shows payment and schedule terms, "1" (task_precious
 * icon) shows projects, price and minimum hours, and "2" (task_onetouch icon) shows a computed
 * total and duration. Any other type leaves both lines blank and the icon unchanged.
 */
package com.sy.shenyue.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.shenyue.R;
import com.sy.shenyue.vo.MyTaskListVo;
import com.sy.shenyue.vo.ProjectVo;

public class ToUserDialogTaskListAdapter extends BaseQuickAdapter<MyTaskListVo, BaseViewHolder> {
	public ToUserDialogTaskListAdapter() {
		super(R.layout.dialog_touser_task_item);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, MyTaskListVo vo) {
		// Blanking both lines first stops a recycled row from showing old text when the type
		// matches no branch.
		baseViewHolder.setText(R.id.tv1,"");
		baseViewHolder.setText(R.id.tv2,"");
		if("0".equals(vo.getType())){//0(诚)
			baseViewHolder.setImageResource(R.id.imgType,R.drawable.task_sincere);
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(vo.getTaskTypeName()+",  ");
				if("0".equals(vo.getPayType())){//0(我买单)
					stringBuilder.append("我买单");
				}else if("1".equals(vo.getPayType())){//1(你买单)
					stringBuilder.append("你买单");
				}else if("2".equals(vo.getPayType())){//2(AA制)
					stringBuilder.append("AA制");
				}
			baseViewHolder.setText(R.id.tv1,stringBuilder.toString());
			StringBuilder stringBuilder1 = new StringBuilder();
			// An unknown dateType falls back to the text the item carries in dateTypeStr.
			if("1".equals(vo.getDateType())){//1(工作日)
				stringBuilder1.append("工作日,  ");
			}else if("2".equals(vo.getDateType())){//2(周末假日)
				stringBuilder1.append("周末假日,  ");
			}else if("3".equals(vo.getDateType())){//3(随时可约)
				stringBuilder1.append("随时可约,  ");
			}else{
				stringBuilder1.append(vo.getDateTypeStr()+",  ");
			}

			// The people count is appended only under a known gender rule. For example, gender "2"
			// with 3 people ends the line with "男女不限,  3人".
			if("0".equals(vo.getGenderRequirements())){//0(仅限女性)
				stringBuilder1.append("仅限女性,  "+vo.getPeopleNum()+"人");
			}else if("1".equals(vo.getGenderRequirements())){//1(仅限男性)
				stringBuilder1.append("仅限男性,  "+vo.getPeopleNum()+"人");
			}else if("2".equals(vo.getGenderRequirements())){//2(男女不限)
				stringBuilder1.append("男女不限,  "+vo.getPeopleNum()+"人");

			}

			baseViewHolder.setText(R.id.tv2,stringBuilder1.toString());
		}else if("1".equals(vo.getType())){
			baseViewHolder.setImageResource(R.id.imgType,R.drawable.task_precious);
			StringBuilder stringBuilder = new StringBuilder();

			// A null or empty list adds no project text. With more than two projects, only the
			// first two are shown, joined by "、".
			if(vo.getProjectList()!=null){
				if(vo.getProjectList().size() == 1){
					stringBuilder.append(((ProjectVo) vo.getProjectList().get(0)).getProjectName()+",  ");
				}else if(vo.getProjectList().size()>1){
					stringBuilder.append(((ProjectVo) vo.getProjectList().get(0)).getProjectName()+"、"+((ProjectVo) vo.getProjectList().get(1)).getProjectName()+",  ");
				}
			}
			// Unit "2" is shown per time; every other value, including null, is shown per hour.
			if("2".equals(vo.getUnit())){
				stringBuilder.append(vo.getPriceByInt()+"元/次");
			}else{
				stringBuilder.append(vo.getPriceByInt()+"元/小时");
			}
			baseViewHolder.setText(R.id.tv1,stringBuilder.toString());
			StringBuilder stringBuilder1 = new StringBuilder();


			stringBuilder1.append(vo.getMinTime()+"小时起 ");

			baseViewHolder.setText(R.id.tv2,stringBuilder1.toString());
		}else if("2".equals(vo.getType())){
			baseViewHolder.setImageResource(R.id.imgType,R.drawable.task_onetouch);
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(vo.getClassificationName()+",  ");
			if(!TextUtils.isEmpty(vo.getDurationNew())){
				// The total is the integer part of the price times durationNew. For example, price
				// "50.8" with duration "1.5" gives 50 × 1.5 = 75.0, shown as "75元", while duration
				// "1.25" gives 62.5, shown with its decimal. Non-numeric text in either field
				// throws NumberFormatException.
				Double money = Double.valueOf(vo.getPrice()).intValue() * Double.valueOf(vo.getDurationNew());
				if (money == money.intValue())
					stringBuilder.append(money.intValue() + "元,  ");
				else
					stringBuilder.append(money + "元,  ");
			}
			stringBuilder.append(vo.getDurationNew()+"小时");
			baseViewHolder.setText(R.id.tv1,stringBuilder.toString());
			StringBuilder stringBuilder1 = new StringBuilder();

			stringBuilder1.append(vo.getDateTypeStr()+",  ");
			//0(仅限女性、1(仅限男性、2(男女不限
			if("0".equals(vo.getGenderRequirements())){
				stringBuilder1.append("女");
			}else if("1".equals(vo.getGenderRequirements())){
				stringBuilder1.append("男");
			}else if("2".equals(vo.getGenderRequirements())){
				stringBuilder1.append("不限性别");
			}
			baseViewHolder.setText(R.id.tv2,stringBuilder1.toString());
		}
	}
}
