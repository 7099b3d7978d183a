package ru.jalmetra.remscan.presentation.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ru.jalmetra.remscan.data.remote.models.events.Event
import ru.jalmetra.remscan.databinding.EventListCardBinding

/**
 * Adapter - класс для заполнения [RecyclerView] в Fragment
 */
class EventsAdapter: RecyclerView.Adapter<EventsAdapter.EventsViewHolder>(), Filterable {
    //Функция слушателя выбора Event
    private var onClickListener: OnClickListener? = null
    //Лист для хранения всех [Event]
    private var eventList: ArrayList<Event> = arrayListOf()
    //Фильтруемый лист для вывода [Event] в следующие функции
    private var eventListFiltered: ArrayList<Event> = arrayListOf()

    class EventsViewHolder(val binding: EventListCardBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Надутие [ViewBinding]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventsViewHolder {
        val itemBinding = EventListCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventsViewHolder(itemBinding)
    }

    /**
     * Биндинг и заполнение [EventListCardBinding] данными
     */
    override fun onBindViewHolder(holder: EventsViewHolder, position: Int) {
        // Patterns are built without a Locale, so the month name from "dd MMMM yyyy" follows the
        // device locale. parse throws ParseException if dateTimeBegin is not in "yyyy-MM-dd HH:mm"
        // form.
        val formatDateAndTime = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val formatTime = SimpleDateFormat("HH:mm")
        val formatListItemDate = SimpleDateFormat("dd MMMM yyyy")
        holder.binding.tvEventName.text = eventListFiltered[position].eventName
        holder.binding.tvDateBegin.text = formatListItemDate.format(formatDateAndTime.parse(eventListFiltered[position].dateTimeBegin))
        //Это способ отобразить время начала мероприятия, только если время не пустое. Если в запросе оно приходит как 00:00, то View с ним будет гонна
        if (formatTime.format(formatDateAndTime.parse(eventListFiltered[position].dateTimeBegin)) != "00:00") {
            holder.binding.tvTimeBegin.visibility = View.VISIBLE
            holder.binding.viewSplit1dp.visibility = View.VISIBLE
            holder.binding.tvTimeBegin.text = "начало в ${formatTime.format(formatDateAndTime.parse(eventListFiltered[position].dateTimeBegin))}"
        }
        else {
            holder.binding.tvTimeBegin.visibility = View.GONE
            holder.binding.viewSplit1dp.visibility = View.GONE
        }
        // toInt throws NumberFormatException if a ticket count is not a plain integer string.
        val eventTicketPassed = eventListFiltered[position].eventTicketsPassed.toInt()
        val eventTicketLimit = eventListFiltered[position].eventTicketsLimit.toInt()
        // max is set before progress because ProgressBar clamps progress to the current max. If
        // passed exceeds limit, the bar shows full while the text still shows the real numbers,
        // e.g. "Прошло 12/10".
        holder.binding.eventProgressBar.max = eventTicketLimit
        holder.binding.eventProgressBar.progress = eventTicketPassed
        holder.binding.tvEventLimit.text = "Прошло $eventTicketPassed/$eventTicketLimit"
        //Функция для прокидывания [Event] при выборе его в Fragment
        val event = eventListFiltered[position]
        //При клике на вьюху проливаем в onClickListener позицию и выбранный эвент
        holder.itemView.setOnClickListener {
            // position is the adapter position at bind time and indexes eventListFiltered.
            if (onClickListener != null) {
                onClickListener!!.onClick(position, event)
            }
        }
    }

    /**
     * Возращает число [Event] в отфильтрованном листе
     */
    override fun getItemCount(): Int {
        return eventListFiltered.size
    }

    /**
     * Функция для установки онСлушателя
     */
    fun setOnClickListener(listener: OnClickListener?) {
        this.onClickListener = listener
    }

    /**
     * Функция для установки всех Event в [eventList] и отфильтрованных в [eventListFiltered]
     */
    fun setData(data: List<Event>) {
        eventList = sortEventList(data) as ArrayList<Event>
        // With no filter, both fields point to the same list. The filters always assign a new list
        // to eventListFiltered and never add to the shared one, so eventList stays complete.
        eventListFiltered = eventList
        notifyDataSetChanged()
    }

    /**
     * Функция Filterable для поиска
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint becomes the text "null", not an empty string.
                val searchCharSequence = constraint.toString().uppercase(Locale.ROOT)
                // Each search starts from eventList, so it replaces a chip filter rather than
                // narrowing it. This runs on the Filter worker thread, so only publishResults, on
                // the main thread, assigns eventListFiltered.
                val filtered = if(searchCharSequence.isEmpty()) {
                    eventList
                } else {
                    val resultList = ArrayList<Event>()
                    for(content in eventList) {
                        //Фильтрация по названию эвента либо по номеру
                        val eventNameFilter = content.eventName.uppercase(Locale.ROOT).contains(searchCharSequence)
                        // Only the query is uppercased, not eventId. Typing "ab1" matches an id
                        // containing "AB1" but not one containing "ab1".
                        if ((eventNameFilter || content.eventId.contains(searchCharSequence))) {
                            resultList.add(content)
                        }
                    }
                    resultList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Null results show an empty list.
                eventListFiltered = if(results?.values == null) {
                    ArrayList()
                } else {
                    results.values as ArrayList<Event>
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Функция для работы чипа
     * Если он нажат фильтруем идущие сейчас эвенты либо эвенты с прошедшими посетителями
     */
    fun chipFilter(isChecked: Boolean) {
        val formatDateAndTime = SimpleDateFormat("yyyy-MM-dd HH:mm")
        if(isChecked) {
            eventListFiltered = arrayListOf()
            for(content in eventList) {
                // && binds tighter than ||. An event passes if it is under way now, or if
                // eventTicketsPassed >= "1" as a string. For counts without leading zeros, that
                // holds for every value except "0" and "".
                if(formatDateAndTime.parse(content.dateTimeBegin)
                        .compareTo(Date()) <= 0 && formatDateAndTime.parse(content.dateTimeEnd)
                        .compareTo(Date()) >= 0 || content.eventTicketsPassed.compareTo("1") >= 0) {
                    eventListFiltered.add(content)
                }
            }
        }
        else {
            eventListFiltered = eventList
        }
        notifyDataSetChanged()
    }

    /**
     * Функция для сортировки листа с Event'ами
     */
    private fun sortEventList(event: List<Event>): List<Event> {
        val formatDateAndTime = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val formatTime = SimpleDateFormat("HH:mm")
        var eventListForManual = arrayListOf<Event>()
        var eventListForSort = arrayListOf<Event>()
        //Сначала собираем листы в мануальный и активный листы
        for(content in event) {
            // An end time of 01:00 marks an event as manual. It is kept regardless of date and
            // goes to the front, sorted by name.
            if(formatTime.format(formatDateAndTime.parse(content.dateTimeEnd)) == "01:00") {
                eventListForManual.add(content)
            }
            //Странное условие. Короче оно для проверки что завершено мероприятие или нет
            else if(!(formatDateAndTime.parse(content.dateTimeBegin)
                    .compareTo(Date()) < 0
                &&
                formatDateAndTime.parse(content.dateTimeEnd)
                    .compareTo(Date()) < 0)) {
                eventListForSort.add(content)
            }
        }
        //Если мануальный больше одного эвента, сортируем
        // По имени, по возрастанию
        if(eventListForManual.size > 1) {
            // String order is case-sensitive, so uppercase names sort before lowercase ones.
            eventListForManual.sortBy { it.eventName }
        }
        //Если активных больше одного
        // По дате, по возрастанию
        if(eventListForSort.size > 1) {
            // Each comparison re-parses dateTimeBegin. A malformed date throws here and aborts
            // setData.
            eventListForSort.sortBy { formatDateAndTime.parse(it.dateTimeBegin) }
        }
        //В конце складываем два листа в один для бинда
        eventListForSort = (eventListForManual + eventListForSort) as ArrayList<Event>
        return eventListForSort
    }

    /**
     * Интерфейс слушателя выбора [Event]
     */
    interface OnClickListener {
        fun onClick(position: Int, model: Event)
    }

}
