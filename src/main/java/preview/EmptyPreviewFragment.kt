package preview

import androidx.fragment.app.Fragment

/** The preview pager's page for an entry without a filter: an empty page. */
class EmptyPreviewFragment : Fragment()
