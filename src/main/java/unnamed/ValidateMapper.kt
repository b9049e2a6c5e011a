package unnamed

import android.content.Context
import com.evneren.hope4d.util.ValidateLabel
import com.evneren.hope4d.util.ValidateModel

/** The checks of a form: whether all have run and passed, and a check as the label a field shows. */
object ValidateMapper {
    @JvmStatic
    fun isAllValid(validations: List<ValueSubject<ValidateModel>>): Boolean = ValidationUtil.isAllValid(validations)

    @JvmStatic
    fun allValid(validations: List<ValueSubject<ValidateModel>>): Boolean = isAllValid(validations)

    @JvmStatic
    fun resolve(context: Context, model: ValidateModel): ValidateLabel = ValidateLabel.of(context, model)
}
