"""Stand-in for the app server's law endpoints (home-data area): the first-run download of the
tables the app keeps offline, and the online search over the stand-in's own laws.

Seed data: data/laws.json (STATE['laws']), one key per Room table, rows keyed by the Room columns.
The articles' HTML calls the page functions that HomeFragment defines for the bridge `Android`:
open_nota('<nota_num>') (a dex_notas row of that article), open_refwrd('<id_reforma>'),
open_dicwrd('<id_palabra>') and open_art('<correspondencia>') (a dex_correspondencias value,
which names another law)."""
from core import ApiError, STATE, ok, route

# The tables the first run stores whole; articles and notes come later, law by law.
FIRST_RUN_TABLES = ('dex_documentos_legis', 'tbl_search_suggest', 'dex_correspondencias',
                    'dex_diccionario_palabras', 'dex_contenidos_reformas')


@route('laws/download')
def download(params):
    table = params.get('table', '')
    if table not in FIRST_RUN_TABLES:
        raise ApiError('Tabla no disponible: ' + table, 404)
    return ok(STATE['laws'][table])


def count(text, needle):
    return text.lower().count(needle) if needle else 0


@route('laws/search')
def search(params):
    """Laws whose title holds doc_title and, when art_or_text is given, whose articles hold it,
    with the number of matches; one page from `start`, `limit` rows long."""
    title = str(params.get('doc_title', '')).strip().lower()
    text = str(params.get('art_or_text', '')).strip().lower()
    if not title and not text:
        raise ApiError('Ingrese un texto de búsqueda')
    try:
        start, limit = int(params.get('start', 0)), int(params.get('limit', 6))
    except ValueError:
        raise ApiError('Paginación no válida')
    found = []
    for doc in STATE['laws']['dex_documentos_legis']:
        if title and title not in doc['doc_titulo'].lower():
            continue
        hits = []
        for art in STATE['laws']['dex_articulos']:
            n = count(art['art_desc_no_html'], text) if art['doc_id'] == doc['doc_id'] else 0
            if n:
                hits.append({'id_articulo': art['id_articulos'], 'doc_id': doc['doc_id'],
                             'count_titulo': 0, 'count_content': n})
        if text and not hits:
            continue
        found.append({'doc_id': doc['doc_id'], 'doc_titulo': doc['doc_titulo'],
                      'coincidencias_titulo': count(doc['doc_titulo'], title),
                      'coincidencias_desc': sum(h['count_content'] for h in hits), 'articulos': hits})
    found.sort(key=lambda d: (-d['coincidencias_desc'], -d['coincidencias_titulo'], d['doc_id']))
    return ok({'total': len(found), 'documents': found[start:start + limit]})
